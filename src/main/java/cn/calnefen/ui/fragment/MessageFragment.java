/*
 * Shows one type of message as a paged list with pull-to-refresh and load-more. The type comes
 * from the fragment arguments. A refresh asks the presenter for page 1 and a load-more asks for
 * the next page; the presenter answers with getMsgSuc or getMsgFail. pageIndex is shared between
 * the listener and these callbacks and holds the page last requested, until a failed load-more
 * rolls it back.
 */
package cn.calnefen.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.adapter.MessageAdapter;
import cn.calnefen.base.MvpFragment;
import cn.calnefen.model.bean.MessageBean;
import cn.calnefen.model.bean.MessageListBane;
import cn.calnefen.present.MessagePresent;
import cn.calnefen.ui.fragment.view.MessageView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 碎片
 */
public class MessageFragment extends MvpFragment<MessagePresent> implements MessageView {
    @Bind(R.id.lv_message)
    ListView mLvMessage;
    @Bind(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    MessageAdapter mMessageAdapter;
    @Bind(R.id.ll_no_orders)
    LinearLayout mLlNoOrders;
    private int pageIndex;
    /**
     * A single list instance, also handed to the adapter, that gathers the pages loaded since the
     * last refresh.
     */
    private List<MessageBean> messageList;
    private String type;

    @Override
    protected MessagePresent createPresenter() {
        return new MessagePresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with arguments holding "type". That value is passed with
        // every request and stamped on each message.
        type = getArguments().getString("type");
        messageList = new ArrayList<>();
        pageIndex = 1;
        mMessageAdapter = new MessageAdapter(getActivity(),messageList);
        mLvMessage.setAdapter(mMessageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex =1;
                presenter.getMessage(type,pageIndex);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex ++;
                presenter.getMessage(type,pageIndex);
            }
        });
        // The first load starts 500 ms after setup through autoRefresh, rather than through a
        // direct request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound within these 500 ms.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        },500);
    }

    @Override
    public void getMsgFail() {
        // A pageIndex of 1 means the failed request was a refresh, so only the refresh indicator
        // is stopped.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefreshLoadMore();
            // the failed page is asked for again on the next load-more
            pageIndex--;
        }
    }

    @Override
    public void getMsgSuc(MessageListBane model) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefreshLoadMore();
        }
        // The empty tip depends only on the page just received, not on the whole list.
        if (model.getList().size() == 0){
            mLlNoOrders.setVisibility(View.VISIBLE);
        }else {
            mLlNoOrders.setVisibility(View.GONE);
        }
        if(messageList != null){
            if (pageIndex == 1) {
                messageList.clear();
            }
            // Load-more stays on while pages remain. With getPages() returning 3, pages 1 and 2
            // keep it enabled and page 3 turns it off.
            if(pageIndex >= model.getPages()){
                refreshLayout.setLoadMore(false);
            }else {
                refreshLayout.setLoadMore(true);
            }
            messageList.addAll(model.getList());
            // The type is set on every item each time, including items from earlier pages.
            for (int i = 0; i < messageList.size(); i++) {
                messageList.get(i).setType(type);
            }
            mMessageAdapter.refresh(messageList);
        }
    }
}
