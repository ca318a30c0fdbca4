/*
 * Collects a user name and password, checks that neither is empty, and sends a POST login request
 * for userMessage.aspx through CommonListTask, with this activity as the task's callback. When the
 * task finishes, onPostExecute parses the reply into a UserLoginEntity. On success with at least
 * one user record, it stores that user's id, time and name in the static AppConfig fields. A
 * parsed failure or an unparseable reply clears AppConfig.userIdString. A thrown exception only
 * shows the generic error and leaves the id as it was. The register button just opens
 * RegisterActivity.
 */
package com.nortavo.WanLiXing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.library.android.core.util.Usual;
import com.common.library.android.thread.TaskCallBack;
import com.nortavo.tools.LogUntil;
import com.nortavo.android.data.CommonListTask;
import com.nortavo.android.entity.UserLoginEntity;
import com.nortavo.android.entity.UserMessageEntity;
import com.nortavo.android.until.AppConfig;
import com.nortavo.android.until.AppStatic;

/**
 * @{ # (登录页)
 *
 * }@
 */
public class LoginActivity extends PublicActivity implements TaskCallBack {
    EditText userNameEditText, passwordEditText;
    Button loginButton, registerButton;//登录跟注册
    /**
     * Kept in a field because onPostExecute, which runs later, copies this same value into
     * AppConfig.userNameString on success.
     */
    String userNameString;//用户名

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate() {
        breakTopBarClick();
        userNameEditText = (EditText) findViewById(R.id.editText_loginActivity_userName);
        passwordEditText = (EditText) findViewById(R.id.editText_loginActivity_password);
        loginButton = (Button) findViewById(R.id.button_loginActivity_login);
        registerButton = (Button) findViewById(R.id.button_loginActivity_register);
        registerButton.setOnClickListener(onClickListener);
        loginButton.setOnClickListener(onClickListener);
    }

    /*******************************************************************************************************************
     * 点击事件
     ******************************************************************************************************************/
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_loginActivity_register://注册
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);//切换界面注册界面
                    startActivity(intent);
                    break;
                case R.id.button_loginActivity_login://登录
                    // The name is captured into the field at click time; the password stays local
                    // and is only handed to login.
                    userNameString = userNameEditText.getText().toString();
                    String passwordString = passwordEditText.getText().toString();
                    // The checks run in order, so when both fields are empty only the user-name
                    // message is shown.
                    if (Usual.f_isNullOrEmpty(userNameString)) {
                        ToastShow("用户名不能为空", false);
                        return;
                    }
                    if (Usual.f_isNullOrEmpty(passwordString)) {
                        ToastShow("密码不能为空", false);
                        return;
                    }
                    login(passwordString);
                    break;
            }
        }
    };

    /*******************************************************************************************************************
     * 请求登录
     ******************************************************************************************************************/
    private void login(String passwordString) {
        // A new task is built for every click, since an AsyncTask instance can be executed only
        // once.
        CommonListTask commonListTask = new CommonListTask(this);
        commonListTask.setMethodString("POST");
        // Registers this activity so its onPostExecute receives the server reply.
        commonListTask.setTaskCallBack(this);
        commonListTask.addGetParameter("action", "login");
        commonListTask.addGetParameter("username", userNameString);
        // The password goes in the request body, out of the URL that servers and proxies log.
        commonListTask.execute("userMessage.aspx", "password=" + CommonListTask.encode(passwordString));

    }

    /**
     * Required by TaskCallBack; the login screen shows nothing while the request starts or
     * progresses.
     */
    @Override
    public void onProgressUpdate(Object... values) {
        /** 暂不使用 **/
    }

    @Override
    public void onPreExecute() {
        /** 暂不使用 **/
    }

    /*******************************************************************************************************************
     * 处理返回数据(登录)
     ******************************************************************************************************************/
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Any exception, such as a null result or a failed cast (no connection, bad data), is
        // caught and shown as the general error message.
        try {
            String resultString = result.toString();
            // getObjectByJson returns a plain Object, hence the cast; a null return is handled
            // below by clearing the user id with no message.
            UserLoginEntity userLoginEntity = (UserLoginEntity) AppStatic.getObjectByJson(resultString, UserLoginEntity.class);
            /** 数据转换成功 **/
            if (userLoginEntity != null) {
                /** 登录成功 **/
                if (userLoginEntity.isSuccess()) {
                    // isSuccess alone is not enough: a successful reply with an empty data list is
                    // treated as a wrong account or password.
                    if (userLoginEntity.data.size() > 0) {
                        // Only the first user record in the reply is used.
                        UserMessageEntity userMessageEntity = userLoginEntity.data.get(0);
                        AppConfig.userIdString = userMessageEntity.id;
                        AppConfig.userTimeString = userMessageEntity.otim;
                        AppConfig.userNameString = userNameString;
                        // Returning here skips the log call below, so only unsuccessful replies
                        // are logged.
                        ToastShow("登陆成功", true);
                        return;
                    } else {
                        AppConfig.userIdString = null;
                        ToastShow("账号或密码错误", false);
                    }
                } /** 登录失败 **/
                else {
                    AppConfig.userIdString = null;
                    // The server's code is turned into display text by
                    // AppStatic.getErrorMsgByCode.
                    ToastShow(AppStatic.getErrorMsgByCode(userLoginEntity.code), false);
                }
                LogUntil.LogE(TAG, resultString);
            } else {
                AppConfig.userIdString = null;
            }
        } catch (Exception e) {
            // The fixed code "999" selects the message shown for any exception;
            // AppConfig.userIdString is not cleared on this path.
            ToastShow(AppStatic.getErrorMsgByCode("999"), false);
        }
    }
}
