/*
 * Builds the goods detail page as one mixed list of Visitable items: a header with photos, price,
 * stock and a quantity stepper, a praise summary, an HTML description in a WebView, and a
 * two-column grid of recommended goods. The TypeFactory drives the mapping from item to view: each
 * item's type(typeFactory) result is the view type, which createViewHoldeHolder inflates as a
 * layout and passes back to the factory to build the holder. showViewHolder branches on the item's
 * class and checks the holder's class before casting, so a mismatched pair is simply left unbound.
 * Quantity changes reach the ClickGoodsListener as strings.
 */
package com.ralrivia.shop.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseRecyclerAdapter;
import com.ralrivia.shop.base.BaseRecyclerViewHolder;
import com.ralrivia.shop.bean.ContentGoodsDetail;
import com.ralrivia.shop.bean.GoodsDetailPraiseBean;
import com.ralrivia.shop.bean.HeaderGoodsDetail;
import com.ralrivia.shop.bean.WebGoodsDetail;
import com.ralrivia.shop.factory.TypeFactory;
import com.ralrivia.shop.factory.Visitable;
import com.ralrivia.shop.listener.ClickGoodsListener;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.view.HomeMarginDecoration;

import java.util.List;

public class GoodsDetailAdapter extends BaseRecyclerAdapter<Visitable>{
    /**
     * The same list passed to the constructor and to the base adapter; it is read here to look up
     * items and their view types.
     */
    private final List<Visitable> elements;
    private final TypeFactory typeFactory;
    private ClickGoodsListener clickGoodsListener;

    public GoodsDetailAdapter(Activity context, List<Visitable> datas,TypeFactory typeFactory) {
        super(context, datas);
        this.elements = datas;
        this.typeFactory = typeFactory;
    }
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        final Visitable visitable=elements.get(position);
        if (visitable instanceof HeaderGoodsDetail){
            final HeaderGoodsDetail headerGoodsDetail= (HeaderGoodsDetail) visitable;
            if (holder instanceof GoodsDetailHeaderHolder){
                final GoodsDetailHeaderHolder goodsDetailHeaderHolder= (GoodsDetailHeaderHolder) holder;
                // A new photo adapter is built every time the header is bound.
                PicAdapter picAdapter=new PicAdapter(mContext,headerGoodsDetail.getGoods_photos());
                picAdapter.setgoodsdetail(true);
                goodsDetailHeaderHolder.viewpager.setAdapter(picAdapter);
                goodsDetailHeaderHolder.text_goodsname.setText(headerGoodsDetail.getGoods_name());
                goodsDetailHeaderHolder.text_goodsmoney.setText(mContext.getResources().getString(R.string.dollar)+ headerGoodsDetail.getStore_price());
                goodsDetailHeaderHolder.text_address.setText(headerGoodsDetail.getGoods_type_name());
                goodsDetailHeaderHolder.text_losenum.setText(""+ headerGoodsDetail.getGoods_inventory());
                goodsDetailHeaderHolder.text_shopname.setText(headerGoodsDetail.getStore_name());
                goodsDetailHeaderHolder.text_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field counts as 0, so add turns "" into 1 and "7" into 8; text
                        // that is not an int makes parseInt throw.
                        goodsDetailHeaderHolder.edit_inputnum.setText((Integer.parseInt(!TextUtils.isEmpty(goodsDetailHeaderHolder.edit_inputnum.getText().toString())?
                                goodsDetailHeaderHolder.edit_inputnum.getText().toString():"0")+1)+"");
                        if (clickGoodsListener!=null){
                            clickGoodsListener.goodscount(goodsDetailHeaderHolder.edit_inputnum.getText().toString());
                        }
                    }
                });

                goodsDetailHeaderHolder.text_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stepper never goes below 1. With a count of 3 the field becomes 2
                        // and "2" is reported; with a count of 1, or an empty field read as 0, the
                        // field is left unchanged and "-1" is sent, which the listener must tell
                        // apart from a real count.
                        int count=Integer.parseInt((!goodsDetailHeaderHolder.edit_inputnum.getText().toString().equals("")?
                                goodsDetailHeaderHolder.edit_inputnum.getText().toString():"0"));
                        if (count>1){
                            goodsDetailHeaderHolder.edit_inputnum.setText((Integer.parseInt((!goodsDetailHeaderHolder.edit_inputnum.getText().toString().equals("")?
                                    goodsDetailHeaderHolder.edit_inputnum.getText().toString():"0"))-1)+"");
                            if (clickGoodsListener!=null){
                                clickGoodsListener.goodscount(goodsDetailHeaderHolder.edit_inputnum.getText().toString());
                            }
                        }else {
                            if (clickGoodsListener!=null){
                                clickGoodsListener.goodscount("-1");
                            }
                        }
                    }
                });

            }
        }else if (visitable instanceof GoodsDetailPraiseBean){
            GoodsDetailPraiseBean goodsDetailPraiseBean= (GoodsDetailPraiseBean) visitable;
            if (holder instanceof GoodsDetailPraiseHolder){
                GoodsDetailPraiseHolder goodsDetailPraiseHolder= (GoodsDetailPraiseHolder) holder;
                goodsDetailPraiseHolder.text_praisenum.setText(goodsDetailPraiseBean.getHaopin()+"好评("+ goodsDetailPraiseBean.getEvaluate_count()+")");
                // The evaluation grid is always hidden; only up to two text evaluations are shown.
                goodsDetailPraiseHolder.myGridView.setVisibility(View.GONE);
                if (goodsDetailPraiseBean.getList()!=null){
                    // A list of two fills both lines and a list of one fills only the first; for
                    // any other size neither line is set, so a rebound row keeps whatever text it
                    // had.
                    if (goodsDetailPraiseBean.getList().size()==2){
                        goodsDetailPraiseHolder.text_praiseone.setText(goodsDetailPraiseBean.getList().get(0).getEvaluate_info());
                        goodsDetailPraiseHolder.text_praisetwo.setText(goodsDetailPraiseBean.getList().get(1).getEvaluate_info());
                    }else if (goodsDetailPraiseBean.getList().size()==1){
                        goodsDetailPraiseHolder.text_praiseone.setText(goodsDetailPraiseBean.getList().get(0).getEvaluate_info());
                    }
                }
            }
        }else if (visitable instanceof WebGoodsDetail){
            WebGoodsDetail webGoodsDetail= (WebGoodsDetail) visitable;
            if (holder instanceof GoodsDetailWebHolder){
                GoodsDetailWebHolder goodsDetailWebHolder= (GoodsDetailWebHolder) holder;
                StringBuffer sb = new StringBuffer();
                // Asset scripts and stylesheets come before the goods HTML so they load ahead of
                // the description content.
                sb.append("<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/detail_page.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/jquery.lazyload.js\"></script>"
                        + "<script type=\"text/javascript\">SyntaxHighlighter.all();</script>"
                        + "<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shThemeDefault.css\">"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shCore.css\">"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">");

                // 添加图片加载的js代码
                sb.append("<script type=\"text/javascript\"> var allImgUrls = getAllImgSrc(document.body.innerHTML);</script>");

                // 添加web页面
                sb.append(webGoodsDetail.getGoods_details());

                // The page is loaded from the built string with a null base URL and no history
                // URL.
                goodsDetailWebHolder.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                // Setting a WebViewClient keeps navigation inside this WebView; its onPageFinished
                // only calls the superclass.
                goodsDetailWebHolder.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
            }
        }else if (visitable instanceof ContentGoodsDetail){
            ContentGoodsDetail contentGoodsDetail= (ContentGoodsDetail) visitable;
            if (holder instanceof GoodsDetailContentHolder){
                GoodsDetailContentHolder goodsDetailContentHolder= (GoodsDetailContentHolder) holder;
                GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
                goodsDetailContentHolder.recyclerView.setLayoutManager(gridLayoutManager);
                // A rebound row keeps the spacing it already has.
                if (goodsDetailContentHolder.recyclerView.getItemDecorationCount() == 0) {
                    goodsDetailContentHolder.recyclerView.addItemDecoration(new HomeMarginDecoration(mContext));
                }
                // A new recommend adapter over the item's list is attached on each bind.
                GoodsDetailRecommendAdapter goodsDetailRecommendAdapter=new GoodsDetailRecommendAdapter(mContext,contentGoodsDetail.gettList());
                goodsDetailContentHolder.recyclerView.setAdapter(goodsDetailRecommendAdapter);
            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHoldeHolder(ViewGroup parent, int viewType) {
        // The view type itself is the layout resource to inflate, so every type(typeFactory)
        // result must be a valid layout id.
        final View contactView = mInflater.inflate(viewType, parent, false);
        return typeFactory.createViewHolder(contactView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item chooses its own view type through the factory, and the same value then picks
        // both the layout and the holder.
        return elements.get(position).type(typeFactory);
    }

    /**
     * The generic ClickListener is unused; quantity updates go through setClickGoodsListener.
     */
    @Override
    public void setClickListener(ClickListener clickListener){

    }

    public void setClickGoodsListener(ClickGoodsListener clickGoodsListener){
        this.clickGoodsListener=clickGoodsListener;
    }
}
