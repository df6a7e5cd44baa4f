/*
 * Abstract screen offering two entries, product collection and liked categories, and leaving what
 * each one opens to subclasses. onCreate sets the layout and runs initViews, which titles the bar
 * from the intent's title extra, registers the activity as click listener on both entry layouts,
 * then fills their texts and icons. onClick routes each tapped layout to its abstract open method.
 */
package com.elreto.ui.member.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

public abstract class ABLECollectionActivity extends ABLENavigationActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_collection);
        initViews();
    }


    private ImageView productCollectionImage;
    private ImageView classCollectionImage;
    private TextView productCollectionTitle;
    private TextView classCollectionTitle;

    private void initViews() {
        TitlebarFrameLayout titlebar = findViewById(R.id.public_title_layout);
        // getStringExtra returns null when the caller sets no title extra, and that null is passed
        // on to setNavigationBar.
        String title = getIntent().getStringExtra("title");
        setNavigationBar(titlebar, title);
        findViewById(R.id.product_collection_layout).setOnClickListener(this);
        findViewById(R.id.class_collection_layout).setOnClickListener(this);
        productCollectionImage = findViewById(R.id.product_collection_image);
        classCollectionImage = findViewById(R.id.class_collection_image);
        productCollectionTitle = findViewById(R.id.product_collection_title);
        classCollectionTitle = findViewById(R.id.class_collection_title);
        // setLang and setIcon must come after the four findViewById calls, since they write
        // through those fields.
        setLang();
        setIcon();
    }


    private void setIcon() {
        productCollectionImage.setImageResource(R.drawable.fine_menu_shoucang);
        classCollectionImage.setImageResource(R.drawable.fine_menu_love);
    }

    private void setLang() {
        String product = LanguageDaoUtils.getStrByFlag(this, "product");
        String Collection = LanguageDaoUtils.getStrByFlag(this, "Collection");
        // The product entry's title joins the product and Collection strings with no separator
        // between them.
        productCollectionTitle.setText(product + Collection);
        classCollectionTitle.setText(LanguageDaoUtils.getStrByFlag(this, "LikeCategory"));
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.product_collection_layout) {
            openProductCollection();
        } else if (v.getId() == R.id.class_collection_layout) {
            openClassCollection();
        }
    }

    /**
     * 打开商品收藏
     */
    protected abstract void openProductCollection();


    /**
     * 打开喜爱类别
     */
    protected abstract void openClassCollection();
}
