/*
 * Shows the member's coupons in three tabs, each a pull-to-refresh list filled page by page from a
 * web request, with a full-screen image viewer laid over the lists. onCreateView inflates the
 * layout, registers with EventBus and themes the header and tabs. It then calls init, which
 * attaches a CouponAdapter whose pages each build their own refresh layout and paging state and
 * start a refresh. Each list row is drawn by MyAdapter, which tags its views with item data and
 * sends taps back to the fragment's onClick to open the image viewer, the detail dialog or the QR
 * page. Login, language, currency and coupon-change events call init again, which replaces the
 * pager adapter and rebuilds its pages. Subclasses supply the navigation to the main screen and to
 * the QR code page.
 */
package com.ralnoto.ui.main.fragment.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeCurrencyEvent;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.eventbus.ConponRefreshEvent;
import com.ralnoto.base.eventbus.LoginEvent;
import com.ralnoto.base.model.member.CouponBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.base.ABLEBaseFragment;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券
 */

public abstract class ABLECouponFragment extends ABLEBaseFragment implements View.OnClickListener{
	private static final String TAG = "ABLECouponFragment";

	TextView cartFragmentHeadTitle;
	RelativeLayout couponHeadLayout;
	TabLayout couponTabLayout;
	ViewPager viewPager;
	RelativeLayout couponViewRoot;

	ImageView showBg;
	PhotoView showImg;
	FrameLayout showParent;
	private CouponBean cb;

	/**
	 * Tab labels in page order; indexes 0, 1 and 2 also become request types 1, 2 and 3 in
	 * instantiateItem. setLang replaces the array with freshly looked-up strings, so the labels
	 * follow the current language.
	 */
	private String[] title = {AppConstants.appStrMap.get("Used"), AppConstants.appStrMap.get("Unused"), AppConstants.appStrMap.get("Expired")};

	/**
	 * Set true when a thumbnail opens full screen and false when closeShowImage runs; it is
	 * static, so one flag is shared by every instance of this class.
	 */
	public static boolean isShowImage = false;
	/**
	 * Position info of the tapped thumbnail, saved in onClick so the full-screen PhotoView can
	 * animate out from it and back to it.
	 */
	private Info mInfo;
	/**
	 * Fade-in for the backdrop when an image opens; out is the matching fade when it closes.
	 */
	AlphaAnimation in = new AlphaAnimation(0f, 1f);
	AlphaAnimation out = new AlphaAnimation(1f, 0f);
	@Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View couponView = inflater.inflate(R.layout.able_fragment_coupon, null);
        // Registered here and unregistered in onDestroyView, so the onEvent handlers only run
        // while this view exists.
        EventBus.getDefault ().register (this);
        // initViews must run first, because the theming, setLang, init and the click listeners
        // below all use the fields it fills.
        initViews(couponView);
        // LOGutils.getThemeColor must return a string Color.parseColor accepts, such as "#RRGGBB",
        // or these calls throw.
        couponHeadLayout.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        couponTabLayout.setSelectedTabIndicatorColor (Color.parseColor (LOGutils.getThemeColor ()));
        couponTabLayout.setTabTextColors(Color.GRAY,Color.parseColor(LOGutils.getThemeColor()));
        couponTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setLang runs before init so the pager adapter reads the translated titles when the tabs
        // are set up.
        setLang();
        init();
        //点击隐藏显示图片的布局
        showImg.enable ();
        // Tapping either the image itself or the area around it closes the viewer.
        showImg.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                closeShowImage ();
            }
        });
        showParent.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                closeShowImage ();
            }
        });

        return couponView;
    }

    //查找布局中的控件
    private void initViews(View v) {
        cartFragmentHeadTitle = (TextView) v.findViewById(R.id.cart_fragment_head_title);
        couponHeadLayout = (RelativeLayout) v.findViewById(R.id.coupon_head_layout);
        couponTabLayout = (TabLayout) v.findViewById(R.id.coupon_tab_layout);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        showBg = (ImageView) v.findViewById(R.id.show_bg);
        showImg = (PhotoView) v.findViewById(R.id.show_img);
        showParent = (FrameLayout) v.findViewById(R.id.show_parent);
        couponViewRoot = (RelativeLayout) v.findViewById(R.id.coupon_view_root);
    }

    /**
     * Reverses the top_layout branch of onClick: it fades out the backdrop, animates the image
     * back to the thumbnail bounds stored in mInfo, and hides the viewer. It expects mInfo to have
     * been set by an earlier thumbnail tap.
     */
    public void closeShowImage() {
    	showBg.startAnimation (out);
    	//动态的让Photo返回原来的位置
    	showImg.animaTo (mInfo, new Runnable () {
			@Override
			public void run() {
				showParent.setVisibility (View.GONE);
			}
		});
        showParent.setVisibility(View.GONE);
        isShowImage = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault ().unregister (this);
    }

    /**
     * Builds a new pager adapter on every call; setting it makes the pager create fresh pages, and
     * each new page starts a refresh in instantiateItem, so this also serves as the reload for the
     * events below.
     */
    private void init() {
        CouponAdapter adapter = new CouponAdapter(getContext());
        viewPager.setAdapter(adapter);
        // The tabs take their text from CouponAdapter.getPageTitle.
        couponTabLayout.setupWithViewPager(viewPager);
        // Opens on index 1, the middle tab, without a scroll animation.
        viewPager.setCurrentItem(1,false);
    }

    @Override
    public void onClick(View v) {
        // Every click source handled here is a view that MyAdapter or instantiateItem pointed at
        // this listener, with its tag set there.
        int id = v.getId();
        if (id == R.id.goto_shop) {
				startToMain();
        } else if (id == R.id.top_layout) {
				isShowImage = true;
				//设置放大隐藏图片的地址
				String url = (String) v.getTag();
				// Relies on the row layout: top_layout is a RelativeLayout whose first child is
				// the thumbnail PhotoView.
				RelativeLayout prentView=(RelativeLayout)v;
				PhotoView p=(PhotoView) prentView.getChildAt(0);
				// Captures the thumbnail's info before the viewer appears, so animaFrom starts at
				// the thumbnail and closeShowImage can return to it.
				mInfo=p.getInfo();
				Glide.with (getContext())
						.load (url)
						.fitCenter ()
						.placeholder (R.drawable.gray_bg)
						.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
						.into (showImg);
				//程序开始执行动画
				showBg.startAnimation (in);
				showParent.setVisibility (View.VISIBLE);
				showImg.animaFrom (mInfo);
        } else if (id == R.id.qr_code) {
			//转到二维码页面
				CouponBean.CouponItems couponData=(CouponBean.CouponItems) v.getTag();
				//跳转
                toQrCode(AppConstants.appStrMap.get("coupon"),couponData.Barcode);
        } else if (id == R.id.button_dec) {
				CouponBean.CouponItems couponData1=(CouponBean.CouponItems) v.getTag();
				//弹出显示详情的Dialog
				AlertDialog.Builder builder= new AlertDialog.Builder (getContext());
				String title;
				// A missing title falls back to the localized Detail label, and a missing remark
				// shows as an empty message, so the dialog is never given null text.
				if(couponData1.Title==null){
					title = AppConstants.appStrMap.get("Detail");
				}else{
					title=couponData1.Title;
				}
				builder.setTitle (title);
				builder.setMessage (couponData1.Remark==null?"":couponData1.Remark);
				builder.setNegativeButton (AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener () {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog aler=builder.create ();
				aler.show();
		}

    }

    /**
     * Pager adapter for the three status tabs; each page is a standalone view with its own list
     * and paging state, and destroyItem just removes it from the container.
     */
    class CouponAdapter extends PagerAdapter{
        private Context context;

        public CouponAdapter(Context context) {
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object){
            // A page's key object is the view itself, because instantiateItem returns the view it
            // adds.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position){
            View view = View.inflate(context, R.layout.vp_view_fragment_coupon, null);
            final BGARefreshLayout bga = (BGARefreshLayout) view.findViewById(R.id.bga);
            final ListView lv = (ListView) view.findViewById(R.id.lv);
            final LinearLayout  coupon_none= (LinearLayout) view.findViewById(R.id.coupon_none);
            TextView no_yhq = (TextView) view.findViewById(R.id.no_yhq);
            Button goto_shop = (Button) view.findViewById(R.id.goto_shop);
            final TextView loadMoreTv = (TextView) view.findViewById(R.id.load_more_tv);
            final LinearLayout loadingMoreLayout = (LinearLayout) view.findViewById(R.id.loading_more_layout);
            loadMoreTv.setText(AppConstants.appStrMap.get("loading"));
            // The empty-state block starts hidden and is shown only when the first page comes back
            // without usable items.
            coupon_none.setVisibility(View.GONE);
            no_yhq.setText(AppConstants.appStrMap.get("noCoupon"));
            goto_shop.setText(AppConstants.appStrMap.get("goshoping"));
            goto_shop.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
            // The shop button goes through the fragment's onClick, which calls startToMain.
            goto_shop.setOnClickListener(ABLECouponFragment.this);

            // Each page gets its own delegate, so pageIndex, the list adapter and the merged
            // CouponBean belong to one tab and persist between pulls on that tab.
            bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
                private int pageIndex = 1;
                private int pageSize = 10;
                private MyAdapter adapter;
                private long lastClickTime;
                private CouponBean cBean;
                private long spaceTime;

                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉刷新
                    // A pull-down always restarts at page 1; the response handler then drops the
                    // old adapter so the list is replaced, not appended to.
                    pageIndex = 1;pageSize = 10;
                    //加载网络数据
                    initCouponListData(position+1);
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//上拉加载更多
                    // The page counter is advanced before the check: with totalPages 3 and
                    // pageIndex going from 3 to 4, nothing is requested and false is returned.
                    pageIndex++;pageSize = 10;
                    boolean isLoad = false;
                    if(cBean!=null&&cBean.data!=null) {
                        // Paging needs a first page already stored in cBean; until then isLoad
                        // stays false.
                        isLoad = cBean.data.totalPages >= pageIndex ? true : false;
                    }
                    if(isLoad){
                        // Records when loading more began, so loadingMoreLayoutGone can keep the
                        // footer visible for at least two seconds.
                        lastClickTime = System.currentTimeMillis();
                        loadingMoreLayout.setVisibility(View.VISIBLE);
                        initCouponListData(position+1);
                        return true;
                    }else{
                        try {
                            bga.endLoadingMore();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return false;
                    }
                }

                private void initCouponListData(int status) {
                    String memberId;
                    // A member with no stored id is sent as "0".
                    if (TextUtils.isEmpty(ABLEStaticUtils.getMemberId(getContext()))){
                        memberId="0";
                    }else{
                        memberId=ABLEStaticUtils.getMemberId(getContext());
                    }
                    // The query carries the language, currency, member id, status type and the
                    // current paging values; the other parameters are fixed.
                    String URL_Preferential = "https://api.coupons.example/store/api/Preferential/getlist?siteId=45&key=" +
                            "&langflag="+ ABLEStaticUtils.getLanguage(getContext())+"&currencyflag="+ABLEStaticUtils.getCurrency(getContext())
                            +"&memberId="+memberId+"&type="+status+"&pageIndex=" + pageIndex + "&pageSize=" + pageSize+"&price=0";
                    ABLELogUtils.setTag("ABLECouponFragment","獲取優惠劵url_"+status+URL_Preferential);
					RequestDataTool.getInstance(getActivity ()).requestDataUseGet(URL_Preferential, new RequestDataTool.SuccessfulRequestData() {
                        @Override
                        public void xxJson(String response) {
                            ABLELogUtils.setTag("ABLECouponFragment","==獲取訂單列表==第"+pageIndex+"页:"+pageSize+"个"+response);
                            // Runs for every response, before the body is parsed or checked.
                            loadingMoreLayoutGone();
                            // Page 1 means a refresh: the adapter is dropped so a fresh one is
                            // built below, and the refresh header is closed. Any later page closes
                            // the load-more footer instead.
                            if (pageIndex == 1) {
                                adapter = null;
                                try {
                                    bga.endRefreshing();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    bga.endLoadingMore();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            Gson gson=new Gson();
                            CouponBean cb = null;
                            // A body Gson cannot parse leaves cb null and falls into the empty
                            // branch below.
                            try {
                                cb = gson.fromJson(response, CouponBean.class);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Items count as usable only when the list is non-empty and its first
                            // item has a Barcode.
                            if(cb!=null&&cb.data!=null&&cb.data.items!=null&&cb.data.items.size()>0&&!TextUtils.isEmpty(cb.data.items.get(0).Barcode)){
                                lv.setVisibility(View.VISIBLE);
                                coupon_none.setVisibility(View.GONE);
                                // With no adapter (the first page), the response becomes cBean and
                                // gets a new MyAdapter; otherwise its items are appended to cBean,
                                // which the adapter shares.
                                if (adapter == null) {
                                    cBean = cb;
									adapter = new MyAdapter(getContext(), cb);
									lv.setAdapter(adapter);
                                } else {
                                    cBean.data.items.addAll(cb.data.items);
									adapter.setBean(cBean);
									adapter.notifyDataSetChanged();
                                }
                            }else{
                                // An empty or unusable later page leaves the list as it is; only
                                // an empty first page switches to the empty state.
                                if(pageIndex == 1) {
                                    coupon_none.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new RequestDataTool.FailRequestData() {
                        @Override
                        public void failUrl(String url) {
                            loadingMoreLayout.setVisibility(View.GONE);
                            if (pageIndex == 1) {
                                try {
                                    bga.endRefreshing();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    bga.endLoadingMore();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // A failed later page rolls the counter back, so the next pull
                                // asks for the same page again.
                                pageIndex--;
                            }
                            ABLEToastUtils.showToast(getActivity (), AppConstants.appStrMap.get("NetworkError"));
                        }
                    });
                }

                // Hides the load-more footer, but no sooner than two seconds after lastClickTime.
                // For example, a response 500 ms after the pull sleeps 1500 ms on a background
                // thread and then posts the hide. If this tab has never loaded more, lastClickTime
                // is still 0, so the gap is far over two seconds and the footer hides at once.
                private void loadingMoreLayoutGone() {
                    long currentTime = System.currentTimeMillis();
                    spaceTime = currentTime - lastClickTime;
                    if(spaceTime > 2000){
                        loadingMoreLayout.setVisibility(View.GONE);
                    }else{
                        new Thread() {
                            @Override
                            public void run() {
                                //延迟执行的代码
                                SystemClock.sleep(2000-spaceTime);
                                // View.post hands the visibility change back to the UI thread,
                                // because views must not be changed from the sleeping background
                                // thread.
                                loadingMoreLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingMoreLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }.start();
                    }
                }
            });
			// Localized texts for the pull, release and refreshing states of this page's header.
			BGANormalRefreshViewHolder refreshViewHolder2 = new BGANormalRefreshViewHolder(getActivity(), true);
			refreshViewHolder2.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
			refreshViewHolder2.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
			refreshViewHolder2.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
			bga.setRefreshViewHolder(refreshViewHolder2);
			// Starts a refresh so each newly created page loads its first page without waiting for
			// the user to pull.
			bga.beginRefreshing();
			container.addView(view);
			return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            container.removeView((View) object);
        }
    }

    /**
     * Looks up the header title and tab labels again from appStrMap; init must run afterwards for
     * the tabs to show the new labels.
     */
    private void setLang() {
        cartFragmentHeadTitle.setText(AppConstants.appStrMap.get("coupon"));
        String[] newTitle = {AppConstants.appStrMap.get("Used"), AppConstants.appStrMap.get("Unused"), AppConstants.appStrMap.get("Expired")};
        title = newTitle;
    }


    //************************************************事件分发******************************************************

     //登陆事件
     @Subscribe
     public void onEvent(LoginEvent event) {
         // The pages are rebuilt so their requests carry the logged-in member's id.
         init();
     }
     //改变语言
     @Subscribe
     public void onEvent(ChangeLanguageEvent event) {
         // Labels are refreshed before init so the rebuilt tabs use them.
         setLang();
         init();
     }
     //改变货币
     @Subscribe
     public void onEvent(ChangeCurrencyEvent event) {
         // The pages are rebuilt so the currencyflag in each request matches the new currency.
         init();
     }
     //优惠券状态更改
     @Subscribe
     public void onEvent(ConponRefreshEvent event) {
         // The pages are rebuilt so that coupon status changes appear in the right tab.
         init();
     }




    //************************************************界面跳转******************************************************
    //跳转到首页
    protected abstract void startToMain();
    //跳转到二维码页面
    public abstract void toQrCode(String tital,String barCode);

	//数据加载
	static class ViewHolder {
		PhotoView itemIcon;
		android.widget.Button  qrCode;
		android.widget.Button buttonDec;
		TextView priceTv;
		TextView tvTitle;
		TextView timeTv;
		RelativeLayout topLayout;

		/**
		 * Looks up the row's views once; the holder is stored as the row's tag so recycled rows
		 * skip these lookups.
		 */
		ViewHolder(View view) {
			itemIcon = (PhotoView) view.findViewById(R.id.item_icon);
			qrCode = (android.widget.Button) view.findViewById(R.id.qr_code);
			buttonDec = (android.widget.Button) view.findViewById(R.id.button_dec);
			priceTv = (TextView) view.findViewById(R.id.priceTv);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			timeTv = (TextView) view.findViewById(R.id.timeTv);
			topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
		}
	}

	/**
	 * List adapter over the CouponBean items of one tab. setBean swaps the backing bean, and the
	 * caller must then notify the change, as the load-more path does.
	 */
	class MyAdapter extends BaseAdapter {
		private CouponBean beam;
		private Context context;

		public MyAdapter(Context context,CouponBean beam) {
			this.context=context;
			this.beam=beam;
		}

		public void setBean (CouponBean beam) {
			this.beam=beam;
		}
		@Override
		public int getCount () {
			// Reads straight from the bean's item list, so items appended to the shared cBean show
			// up after notifyDataSetChanged.
			return beam.data.items.size ();
		}

		@Override
		public Object getItem (int i) {
			return beam.data.items.get (i);
		}

		@Override
		public long getItemId (int i) {
			return i;
		}

		@Override
		public View getView (int i, View convertView, ViewGroup viewGroup) {
			ViewHolder vh;
			if (convertView==null){
				convertView=View.inflate (context, R.layout.item_frag_coupon_lv,null);
				vh=new ViewHolder (convertView);
				convertView.setTag (vh);
			}else{
				vh=(ViewHolder) convertView.getTag ();
			}
			// Every text, tag and listener is set again on each call, because a recycled row still
			// holds the previous item's values.
			vh.buttonDec.setText (AppConstants.appStrMap.get("Detail"));
			vh.qrCode.setText (AppConstants.appStrMap.get("use"));
			vh.tvTitle.setText (beam.data.items.get (i).Title);
			//设置每个按钮的Tag值
			vh.topLayout.setTag (beam.data.items.get (i).Imageurl);
			vh.topLayout.setOnClickListener (ABLECouponFragment.this);
			Glide.with (context)
					.load (beam.data.items.get (i).Imageurl+"_960x400.ashx")
					.into (vh.itemIcon);
			// The detail and use buttons carry the whole item, which onClick casts back to
			// CouponItems.
			vh.buttonDec.setTag (beam.data.items.get (i));
			vh.buttonDec.setOnClickListener (ABLECouponFragment.this);
			vh.qrCode.setTag (beam.data.items.get (i));
			vh.qrCode.setOnClickListener (ABLECouponFragment.this);
			vh.priceTv.setText (beam.data.items.get (i).PriceStr);
			// Only the part before the first space is kept and dashes become slashes, so a value
			// shaped like "yyyy-MM-dd HH:mm" shows as "yyyy/MM/dd"; start and end are then joined
			// by a dash.
			String[] split1=beam.data.items.get (i).StartDate.split (" ");
			String startTime=split1[0].replace ("-","/");
			String[] split2=beam.data.items.get (i).EndDate.split (" ");
			String endTime=split2[0].replace ("-","/");
			vh.timeTv.setText (startTime+"-"+endTime);
			return convertView;
		}
	}
}
