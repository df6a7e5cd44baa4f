/*
 * Implements the member profile screen's outgoing actions. Each to* method builds an Intent with
 * the data the next screen needs, starts it and applies the forward slide animation. The main,
 * cart and news hooks go through MenuUtils. createQRCode turns a string into a bitmap through the
 * zxing EncodingHandler so the base screen can show it.
 */
package com.ralnoto.line.ui.member.information;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.login.RegisterThiredBindEmailActivity;
import com.ralnoto.line.ui.qr.QrCodeActivity;
import com.ralnoto.line.util.MenuUtils;
import com.ralnoto.ui.member.profile.ABLEMemberActivity;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

public class MemberActivity extends ABLEMemberActivity {

    @Override
    public void toUpdataMember(String name, String phone, String email, String mId) {
        // The four profile fields travel as string extras, and their keys must stay in step with
        // what UpdateMemberActivity reads.
        Intent i=new Intent(this,UpdateMemberActivity.class);
        i.putExtra("name",name);
        i.putExtra("phone",phone);
        i.putExtra("email",email);
        i.putExtra("mId",mId);
        startActivity(i);
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toUpdatePassword() {
        Intent i=new Intent(this,UpdatePasswordActivity.class);
        startActivity(i);
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public void toQr(String title,String barcode) {
        Intent i=new Intent(this,QrCodeActivity.class);
        i.putExtra("title",title);
        // This key is the capitalised "Barcode" while the title key is lower case, so the
        // receiving screen must use the exact spelling.
        i.putExtra("Barcode",barcode);
        startActivity(i);
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void startToMain(int tabP) {
        MenuUtils.toMain(this,tabP);
    }

    @Override
    protected void startToCart() {
        MenuUtils.toCart(this);
    }

    @Override
    protected void startToNews() {
        MenuUtils.toNews(this);
    }

    @Override
    public void toBindEmail(String memberId) {
        Intent intent = new Intent(this, RegisterThiredBindEmailActivity.class);
        intent.putExtra("memberId",memberId);
        startActivity(intent);
        this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    public Bitmap createQRCode(String str, int widthAndHeight) {
        // Starts as null so that a failed encoding is caught and returned as null rather than
        // thrown. Callers must check for a null bitmap.
        Bitmap qrCodes = null;
        try {
            qrCodes = EncodingHandler.createQRCode(str, widthAndHeight);
        }catch (Exception e){
            e.printStackTrace();
        }

        return qrCodes;
    }
}
