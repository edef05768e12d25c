package com.velvenor.app.data.model.favorite;

import android.util.Base64;
import android.util.Log;

import app.core.base.util.TestM2;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class FavoriteItem {
    private String categoryId;
    private String containerExtension;
    private String id;
    private String img;
    private String name;
    private String num;
    private String type;

    public final String getMovieStreamUrl(String userName, String Password) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(Password, "Password");
        StringBuilder sb = new StringBuilder();
        Intrinsics.checkNotNullParameter("http://panel.example/player_api.php?", "bbl");
        String base64EncodedText = "";
        try {
            // Decrypt the stored server address, then Base64-decode it
            byte[] cText = new TestM2().decrypt("http://panel.example/player_api.php?");
            Intrinsics.checkNotNull(cText);
            Charset charset = Charsets.UTF_8;
            String mString = new String(cText, charset);
            byte[] base = mString.length() == 0 ? new byte[0] : Base64.decode(mString, 2);
            Intrinsics.checkNotNullExpressionValue(base, "base64Decode(String(TestM2().decrypt(bbl)!!))");
            base64EncodedText = new String(base, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("aasaaas", base64EncodedText);
        sb.append(base64EncodedText);
        sb.append("/movie/");
        sb.append(userName);
        sb.append("/");
        sb.append(Password);
        sb.append("/");
        sb.append((Object) this.id);
        sb.append('.');
        sb.append((Object) this.containerExtension);
        return sb.toString();
    }


    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNum() {
        return this.num;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategoryId(String str) {
        this.categoryId = str;
    }

    public final void setContainerExtension(String str) {
        this.containerExtension = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setImg(String str) {
        this.img = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNum(String str) {
        this.num = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
