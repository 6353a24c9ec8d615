/*
 * Builds and immediately shows an AlertDialog whose content is chosen by an integer id. Id 0 shows
 * the stored string after a password label under a search-result title. Id 1 shows a login-failure
 * prompt. Id 2 shows a hotline prompt whose positive button places a phone call to the stored
 * number. Each CreatDialog call builds a fresh dialog from the context and string given to the
 * constructor.
 */
package com.jalvovia.Controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 自定义提示框
 *
 */
public class MyDialog {
    /**
     * Shown or dialled depending on the id; the dial button in case 2 may rewrite it.
     */
    private String _telephone = null;
    private Context _context = null;

    public MyDialog(Context context, String telephone) {
        _context = context;
        _telephone = telephone;
    }

    /**
     * Ids other than 0, 1 and 2 match no branch, so a dialog with no title, message or buttons is
     * still shown.
     */
    public void CreatDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        switch (id) {
            case 0:
                builder.setTitle("查找结果");
                builder.setMessage("密码：" + _telephone);
                // The click listeners here are empty, so a click only closes the dialog.
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                break;
            case 1:
                builder.setTitle("提示");
                builder.setMessage("登陆失败,请重试....");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                break;
            case 2:
                builder.setTitle("客服专线");
                builder.setMessage(_telephone);
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /**
                         * //拨打的电话
                         */

                        System.out.println(_telephone);
                        // The exact value "116114-9" is replaced by "116114" before dialling. The
                        // field itself changes, so later dialogs from this instance show and dial
                        // the shorter number.
                        if (_telephone.equals("116114-9")) {
                            _telephone = "116114";
                        }

                        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE
                        // permission. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                        // context that is not an Activity.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _telephone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        _context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                break;
        }
        builder.create().show();

    }
}
