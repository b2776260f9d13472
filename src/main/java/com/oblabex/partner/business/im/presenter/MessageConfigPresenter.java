/*
 * Backs the auto-reply settings screen. start fetches the auto-reply choices once and caches them.
 * updateConfig sends the edited config, and the view closes on success or shows the error message.
 * Both requests are registered through addDispose, and their results come back through
 * DialogCallback subclasses.
 */
package com.oblabex.partner.business.im.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.im.data.model.AutoReplyModel;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;
import com.oblabex.partner.contract.im.AutoReplyPresenter;
import com.oblabex.partner.contract.im.AutoReplyView;
import com.oblabex.partner.data.im.ImConfigApi;
import com.fenrezo.acn.im.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageConfigPresenter extends BasePresenter<AutoReplyView> implements AutoReplyPresenter {


    public MessageConfigPresenter(AutoReplyView view) {
        super(view);
    }

    /**
     * Cache of reply choices; it stays null until a request succeeds with non-null data, and once
     * it is set no further request is made.
     */
    List<AutoReplyModel> autoReplyList;
    @Override
    public List<AutoReplyModel> getAutoReplyList() {
        // Returns whatever is cached at call time, which is null unless onSuccess has already run;
        // a call with an empty cache also starts the request.
        if (autoReplyList == null){
            DialogCallback<Object> callback = new DialogCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (data != null){
                        List<AutoReplyModel> list = new ArrayList<>();
                        // Each element is read as a map with "autoReplyContentId" and
                        // "autoReplyContent" keys; a non-null response that is not a list leaves
                        // an empty list cached.
                        if (data instanceof List) {
                            List<Map> tmpdata = (List<Map>)data;
                            for (Map item : tmpdata){
                                String code = (String) item.get("autoReplyContentId");
                                String name = (String) item.get("autoReplyContent");
                                list.add(new AutoReplyModel(code, name));
                            }
                        }
                        autoReplyList = list;
                    }
                }
            };
            addDispose(ImConfigApi.getInstance().queryAllAutoReplyContent(callback));
        }
        return autoReplyList;
    }

    @Override
    public void updateConfig(MessageConfigModel config) {
        DialogCallback<Object> callback = new DialogCallback<Object>() {

            @Override
            public void onError(ApiException e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                //成功，关闭页面
                mView.onConfigUpdated();
            }
        };
        addDispose(ImConfigApi.getInstance().updateImConfig(config, callback));
    }


    @Override
    public void start() {
        this.getAutoReplyList();
    }
}
