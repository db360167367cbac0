/*
 * Shows a two-pane picker: a vertical list of categories on the left and a three-column grid of
 * goods on the right. Building the view asks the presenter for categories with an empty id. The
 * first category response marks the first entry and at once requests its goods. Once pid is set,
 * later responses fill the right grid. Tapping a category clears the grid and requests that
 * category's goods, with pid and pname shared between the click handler and the response callback.
 */
package com.ralrivia.shop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.adapter.LeftOrderAdapter;
import com.ralrivia.shop.adapter.RightOrderAdapter;
import com.ralrivia.shop.bean.GoodsClass;
import com.ralrivia.shop.block.OrderContract;
import com.ralrivia.shop.block.OrderModel;
import com.ralrivia.shop.block.OrdertypePresenter;
import com.ralrivia.shop.listener.ClickListener;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 点餐界面
 * */
public class OrderFragment extends Fragment implements OrderContract.View, ClickListener {

    private EditText order_edit;
    private ImageView order_imgsearch;
    private ImageView order_imgcapture;
    private RecyclerView type_recycleview;
    private RecyclerView goods_recycleview;

    private LeftOrderAdapter leftOrderAdapter;
    private RightOrderAdapter rightOrderAdapter;
    /**
     * Both lists are handed to the adapters by reference, so they are changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<GoodsClass> leftlist = new ArrayList<>();
    private List<GoodsClass> rightlist = new ArrayList<>();

    private OrdertypePresenter ordertypePresenter;

    private Activity activity;

    /**
     * pid is empty until the category list arrives and afterwards holds the selected category's id
     * as a string; pname is that category's name, used as the grid title.
     */
    private String pid = "";
    private String pname = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for layout managers, adapters and toasts; initView relies on it
        // being set before onCreateView runs.
        this.activity = activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.order_fragment, null, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        order_edit = (EditText) view.findViewById(R.id.order_edit);
        order_imgsearch = (ImageView) view.findViewById(R.id.order_search);
        order_imgcapture = (ImageView) view.findViewById(R.id.order_capture);

        type_recycleview = (RecyclerView) view.findViewById(R.id.order_type);
        goods_recycleview = (RecyclerView) view.findViewById(R.id.order_goods);


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        type_recycleview.setLayoutManager(layoutManager);

        // A new presenter is built each time the view is created.
        ordertypePresenter = new OrdertypePresenter(new OrderModel(),this, SchedulerProvider.getInstance());
        // The empty id asks for the category list; getDataSuccess tells the two kinds of response
        // apart by whether pid is still empty, so a rebuilt view starts over from the categories.
        pid = "";
        leftlist.clear();
        ordertypePresenter.getshopgoods("");

        leftOrderAdapter = new LeftOrderAdapter(activity, leftlist);
        leftOrderAdapter.setClickListener(this);
        type_recycleview.setAdapter(leftOrderAdapter);

        // Goods are laid out three per row.
        goods_recycleview.setLayoutManager(new GridLayoutManager(activity, 3));

        rightOrderAdapter = new RightOrderAdapter(activity, rightlist);
        goods_recycleview.setAdapter(rightOrderAdapter);
    }



    @Override
    public void getDataSuccess(List<GoodsClass> goodsList) {

        // A non-empty pid means this response answers a goods request for the selected category.
        if (!pid.equals("")) {
            // A null list leaves the grid as it was, while an empty list clears it.
            if (goodsList != null) {
                rightlist.clear();
                rightlist.addAll(goodsList);
                rightOrderAdapter.settitlename(pname);
                rightOrderAdapter.notifyDataSetChanged();
            }

        } else {
            // A null or empty category list keeps pid empty, so the next response is still read as
            // a category list.
            if (goodsList != null && !goodsList.isEmpty()) {
                // Example: if the first category has id 7, pid becomes "7", its goods are
                // requested and its row is marked clicked.
                pid = goodsList.get(0).getId() + "";
                pname = goodsList.get(0).getClassName();
                // pid is set before this request so that its response takes the goods branch
                // above.
                ordertypePresenter.getshopgoods(pid);

                goodsList.get(0).setClicked(true);
                // Appended rather than replaced; initView cleared leftlist before the first
                // request.
                leftlist.addAll(goodsList);
                leftOrderAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void getDataFail(String message) {
        // Failures of either request only show the message; pid and both lists are left unchanged.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clicklisnter(int tag, int position) {
        // Only tag 0 is handled; any other tag is ignored.
        if (tag == 0) {
            pid = leftlist.get(position).getId() + "";
            pname = leftlist.get(position).getClassName();

            // All flags are cleared before one is set, so exactly one category row is marked.
            for (GoodsClass gc : leftlist) {
                gc.setClicked(false);
            }
            leftlist.get(position).setClicked(true);
            leftOrderAdapter.notifyDataSetChanged();

            // The grid and its title are emptied at once, so the previous category's goods do not
            // show while the new request is pending.
            rightlist.clear();
            rightOrderAdapter.settitlename("");
            rightOrderAdapter.notifyDataSetChanged();

            // pid is now non-empty, so this response fills the grid.
            ordertypePresenter.getshopgoods(pid);
        }
    }
}
