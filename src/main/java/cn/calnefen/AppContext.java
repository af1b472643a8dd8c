/*
 * Holds the process-wide state: the single Application instance, the logged-in user (kept in
 * memory only), and the pages of an order flow that are closed together. onCreate publishes the
 * instance first. It then points the update checker at the same server base that RetrofitClient
 * uses, and starts the document scan service. Other classes reach the user through
 * getInstance().getAppUser(), so a null user is how the rest of the code tests for being logged
 * out.
 */
package cn.calnefen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.calnefen.model.api.ApiSubscriber;
import cn.calnefen.model.api.RetrofitClient;
import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.model.bean.ResponseBean;
import cn.calnefen.model.bean.UpdateBean;
import cn.calnefen.services.FileSearchIntentService;

import com.dou361.update.UpdateHelper;
import com.dou361.update.bean.Update;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * 全局Application：保存登录用户、下单流程中的页面，并在启动时初始化更新检查和文件搜索服务
 */
public class AppContext extends Application {

    /**
     * Set once in onCreate; getInstance returns null if it is called before the Application has
     * been created.
     */
    private static AppContext instance;

    /**
     * 当前登录用户，只保存在内存中；null表示未登录
     */
    private PersonalBean mAppUser;

    /**
     * 下单流程中打开的页面，finishAllActivity时一起关闭
     */
    private LinkedList<Activity> mActivityLinkedList = new LinkedList<>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before anything else, so code reached from here on finds a non-null instance,
        // for example the RetrofitClient interceptor that reads the saved token through
        // getInstance().
        instance = this;
        initUpdate();
        // 扫描存储中的文档，结果写入数据库供选择文件页面读取
        startService(new Intent(this, FileSearchIntentService.class));
    }

    /**
     * 初始化版本更新：检查地址和返回数据的解析
     */
    private void initUpdate() {
        UpdateHelper.init(this);
        UpdateHelper.getInstance()
                .setCheckUrl(RetrofitClient.getBaseUrl() + "app/checkUpdate.html")
                .setCheckJsonParser(response -> {
                    // The parser gets the raw response body and reads it into the same
                    // ResponseBean envelope that ApiSubscriber dispatches on, with UpdateBean as
                    // its data.
                    ResponseBean<UpdateBean> responseBean = new Gson().fromJson(response,
                            new TypeToken<ResponseBean<UpdateBean>>() {
                            }.getType());
                    // 请求失败或没有数据时不返回更新信息
                    if (responseBean == null || responseBean.getCode() != ApiSubscriber.CODE_SUCCESS || responseBean.getData() == null) {
                        return null;
                    }
                    UpdateBean bean = responseBean.getData();
                    Update update = new Update();
                    // getVersion feeds the numeric version code, and getVer feeds the version name
                    // that is shown.
                    update.setVersionCode(bean.getVersion());
                    update.setVersionName(bean.getVer());
                    update.setUpdateUrl(bean.getFileUrl());
                    update.setUpdateContent(bean.getVerDesc());
                    // Only the exact string "1" makes the update forced; null, "0" or any other
                    // value leaves it optional.
                    update.setForce("1".equals(bean.getIsForcedUpdate()));
                    return update;
                });
    }

    /**
     * 保存登录用户
     */
    public void saveLoginUser(PersonalBean user) {
        mAppUser = user;
    }

    /**
     * @return 当前登录用户，未登录时为null
     */
    public PersonalBean getAppUser() {
        return mAppUser;
    }

    /**
     * 清除登录用户（不清除保存的token）
     */
    public void clearLoginUser() {
        mAppUser = null;
    }

    /**
     * 记录下单流程中的页面
     */
    public void addActivityLinkedList(Activity activity) {
        // Duplicates are not checked, so adding the same page twice stores it twice;
        // finishAllActivity copes because on the second pass the page already reports isFinishing.
        mActivityLinkedList.add(activity);
    }

    /**
     * 关闭记录的所有页面并清空列表
     */
    public void finishAllActivity() {
        // Pages that are already closing are skipped so finish is not called on them again; the
        // clear below drops every entry, finishing or not.
        for (Activity activity : mActivityLinkedList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityLinkedList.clear();
    }
}
