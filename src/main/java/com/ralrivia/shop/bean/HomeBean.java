/*
 * Describes one floor entry: its name, sort id and number as strings, left and right picture
 * strings, and the list of HomeGoodsBean items it holds. Every field is null until set.
 */
package com.ralrivia.shop.bean;

import java.util.List;

public class HomeBean {
   private String rightPic;

    private List<HomeGoodsBean> floorGoodsDatas;

    private String floorName;

    /**
     * floorSortId and floorNum are strings, so sorting them directly compares text rather than
     * numbers; for example, "10" sorts before "9" unless the caller parses them first.
     */
    private String floorSortId;

    private String floorNum;

    private String leftPic;

    public String getRightPic() {
        return rightPic;
    }

    public void setRightPic(String rightPic) {
        this.rightPic = rightPic;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public void setLeftPic(String leftPic) {
        this.leftPic = leftPic;
    }

    public String getFloorSortId() {
        return floorSortId;
    }

    public void setFloorSortId(String floorSortId) {
        this.floorSortId = floorSortId;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public List<HomeGoodsBean> getFloorGoodsDatas() {
        return floorGoodsDatas;
    }

    public void setFloorGoodsDatas(List<HomeGoodsBean> floorGoodsDatas) {
        this.floorGoodsDatas = floorGoodsDatas;
    }





}
