/*
 * Shows one product's details, screenshots and reviews, and lets the user buy it, contact the
 * seller or open the review page. onApiCall starts a loading dialog and two requests tagged
 * "Product" and "Review". Their replies come back to Received, which parses the JSON by tag and
 * passes the results to mHandler as messages with arg1 1, 2 or 3. The handler runs handle1, the
 * review refresh or handle3, and these are the only places the widgets and the lists behind the
 * adapters change. Buying sends a "BuyInfo" request, and its reply starts the APK download with
 * values kept from the "Product" reply.
 */
package com.brametec.koappstore.product;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Member;
import com.brametec.koappstore.common.apicall.Product;
import com.brametec.koappstore.common.apicall.Review;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.util.Util;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.HorizontalListView;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.product.adapter.Detail_GroupAdapter;
import com.brametec.koappstore.product.adapter.ReViewAdapter;
import com.brametec.koappstore.product.vo.ProductDetailVO;
import com.brametec.koappstore.product.vo.ProductGroupVO;
import com.brametec.koappstore.product.vo.ReViewVO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_Detail extends IFragment implements ICallback {
	String TAG = getClass().getSimpleName();

	Context context;
	String product_id = "";
	FragmentManager _fm;
	LoadingDialog loadingDialog;

	RatingBar cate_game_rating, user_game_rating;
	Button cost_btn;

	TextView raing_tx, rating_2_tx, app_explan_tx, product_title_tx, tag_tx,
			title, tvScreenSizenVer,tvScreenCate;
	ImageButton app_explan_full_ibtn;

	private ImageView product_detail_im;
	private ImageButton iMore;
	private LayoutInflater inflater;
	private View view;
	private RelativeLayout rMore;

	Detail_GroupAdapter mGroupAdapter;
	ReViewAdapter mReViewAdapter;
	/**
	 * These lists belong to this fragment and are handed to the adapters in onWidget. Their
	 * contents are replaced in place and the fields are never reassigned, so the adapters always
	 * see the same objects.
	 */
	private ArrayList<ProductGroupVO> mGroupList = new ArrayList<ProductGroupVO>();
	private ArrayList<ReViewVO> mReViewList = new ArrayList<ReViewVO>();

	/**
	 * Filled field by field from the "Product" reply and read later by handle1, ageLimit and the
	 * click handlers; before that reply it holds only what a fresh ProductDetailVO holds.
	 */
	private ProductDetailVO productDetail = new ProductDetailVO();
	ReViewVO reViewVO = new ReViewVO();
	
	/**
	 * Paging state: start and end are the review range sent in onApiCall. After a "Product" reply,
	 * start becomes page, end becomes page + 10, and page advances by 11. count is the total the
	 * server reported.
	 */
	private int start = 0;
	private int end = 10;
	private int page = 0;
	private int count = 0;
	/**
	 * Kept from the "Product" reply for handle3, which passes them to the download.
	 */
	String apkFake;
	String url;

	public static Product_Detail newInstance(Bundle bundle) {
		Product_Detail fragment = new Product_Detail();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		product_id = getArguments().getString("PRODUCT_ID");
		context = getActivity();
		L.d(TAG, "product_id, " + product_id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		L.d(TAG, "onCreateView");
		View rootView = inflater.inflate(R.layout.product_detail, container,
				false);
		_fm = getFragmentManager();
		onApiCall(rootView);
		onWidget(rootView);

		return rootView;
	}

	@Override
	public void onApiCall(View root) {
		// The dialog is stopped by handle1 on success, or by Received when a reply is null or
		// fails to parse.
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.start();
		
		Product.select(Product_Detail.this, LocalLanguage.getLocalLanguage(),
				product_id, "Product");
		// Asks for reviews from start to end as strings, 0 and 10 on first use; the reply lands in
		// the last branch of Received because its tag is neither "Product" nor "BuyInfo".
		Review.selectAll(Product_Detail.this,"",LocalLanguage.getLocalLanguage(),
				product_id,"","" + start,"" + end, "Review");
	}

	@Override
	public void onWidget(View root) {
		title = (TextView) root.findViewById(R.id.frag_title_tv);

		product_detail_im = (ImageView) root
				.findViewById(R.id.product_detail_im);
		// Runs before any reply arrives, so it shows whatever image the fresh productDetail holds;
		// handle1 sets the image again once data is in.
		product_detail_im.setImageBitmap(productDetail.getProductImageList());

		app_explan_full_ibtn = (ImageButton) root
				.findViewById(R.id.app_explan_full_ibtn);
		product_title_tx = CustomFont.CreateTextView(context, root,
				R.id.product_title_tx, 0);
		cost_btn = (Button) root.findViewById(R.id.product_cost_btn);
		cate_game_rating = (RatingBar) root.findViewById(R.id.cate_game_rating);
		user_game_rating = (RatingBar) root.findViewById(R.id.user_game_rating);

		rating_2_tx = CustomFont.CreateTextView(context, root,
				R.id.rating_2_tx, 1);
		app_explan_tx = CustomFont.CreateTextView(context, root,
				R.id.app_explan_tx, 1);
		
		raing_tx = CustomFont.CreateTextView(context, root,
				R.id.raing_tx, 1);

		// product_group_list
		HorizontalListView mGroupListView = (HorizontalListView) root
				.findViewById(R.id.product_group_list);

		mGroupAdapter = new Detail_GroupAdapter(getActivity(), mGroupList);
		mGroupListView.setAdapter(mGroupAdapter);

		ListView mReViewListView = (ListView) root.findViewById(R.id.review_list);

		// The adapter is given the same click listener, which also handles the review_rel id.
		mReViewAdapter = new ReViewAdapter(getActivity(),
				mReViewList, onItemLayClickEvent , reViewVO);
		inflater = LayoutInflater.from(getActivity());

		view = inflater.inflate(R.layout.list_more, null, false);
		rMore = (RelativeLayout) view.findViewById(R.id.list_more); // 더보기버튼
		iMore = (ImageButton) view.findViewById(R.id.more_ibtn);
		iMore.setOnClickListener(onItemLayClickEvent);

		// The more footer is added before setAdapter and is not selectable. It stays invisible
		// until handle1 sees page below count.
		mReViewListView.addFooterView(view, null, false);
		
		rMore.setVisibility(View.INVISIBLE);
		
		mReViewListView.setAdapter(mReViewAdapter);

		tag_tx = CustomFont.CreateTextView(context, root, R.id.tag_tx, CustomFont.STYLE_BOLD);

		ImageButton review_write_ibtn = (ImageButton) root
				.findViewById(R.id.review_write_ibtn);
		ImageButton saller_inquiry_ibtn = (ImageButton) root
				.findViewById(R.id.saller_inquiry_ibtn);

		review_write_ibtn.setOnClickListener(onItemLayClickEvent);
		saller_inquiry_ibtn.setOnClickListener(onItemLayClickEvent);

		cost_btn.setOnClickListener(onItemLayClickEvent);
		app_explan_full_ibtn.setOnClickListener(onItemLayClickEvent);
		
		tvScreenSizenVer = CustomFont.CreateTextView(context, root,R.id.product_detail_size_n_ver,CustomFont.STYLE_NORMAL);
		tvScreenCate = CustomFont.CreateTextView(context, root,R.id.product_detail_cate,CustomFont.STYLE_NORMAL);
		
	}

	/**
	 * resData must wrap an object under "resData" that holds "head" and "body"; a missing key
	 * throws JSONException, which is only printed and closes the dialog. SEQUENCE_NUM is the tag
	 * passed with each request, and it picks the branch.
	 */
	@Override
	public void Received(String resData, String SEQUENCE_NUM) {
		L.d(TAG, "Received " + SEQUENCE_NUM);
		
		if(resData != null){
		     try {
		    	 JSONObject resObject = new JSONObject(resData);
				 JSONObject jsonObject = resObject.getJSONObject("resData");
				 
				 JSONObject jsonHead = jsonObject.getJSONObject("head");
				 JSONObject jsonBody = jsonObject.getJSONObject("body");
				 JSONArray jsonArray;
				 
				 JSONObject jo;
				 
				// Every element of "list" overwrites the same productDetail, so the last element
				// wins, while screenshots from all elements pile up in groups.
				if (SEQUENCE_NUM.equals("Product")) {
					count = jsonBody.getInt("count");
					// Example: with page 0, start becomes 0 and end 10, then page becomes 11
					// below; a count of 25 then makes handle1 show the more footer, since 11 < 25.
					start = page;
					end = page + 10;
					
					jsonArray = jsonBody.getJSONArray("list");
					ArrayList<ProductGroupVO> groups = new ArrayList<ProductGroupVO>();
					
					for(int i = 0 ; jsonArray.length() > i ;i++){
						jo = (JSONObject)jsonArray.get(i);
						
						productDetail.setProduct_title(jo.getString("productName"));
						productDetail.setCost(Util.getMoneyFormat(jo.getString("productPriceSale")));
						productDetail.setExplan(jo.getString("productDetail"));
						productDetail.setRatingAvg(jo.getString("productRatingAverage"));
						productDetail.setRating1(jo.getString("productRatingCount01"));
						productDetail.setRating2(jo.getString("productRatingCount02"));
						productDetail.setRating3(jo.getString("productRatingCount03"));
						productDetail.setRating4(jo.getString("productRatingCount04"));
						productDetail.setRating5(jo.getString("productRatingCount05"));
						productDetail.setTag(jo.getString("productTag"));
						productDetail.setSaller_inquiry("seller@store.example");
						productDetail.setProductImageList(Download.ImageFromURL("http://images.example:20091/upload/product/image/" + jo.getString("productImageList")));
						productDetail.setVersion(jo.getString("version"));
						productDetail.setProductPriceUnit(jo.getString("productPriceUnit"));
						productDetail.setProductAgeLimit(jo.getString("productAgeLimit"));
						productDetail.setProductApkSize(jo.getString("productApkSize"));
						
						apkFake = jo.getString("productApkFake");
						url = jo.getString("productUrl");
						
						// j runs from 1 to 7, reading productImageScreen01 to
						// productImageScreen07; empty names are skipped, so only named screenshots
						// become group entries.
						for(int j = 1 ; j < 8 ;j++){
							if(!jo.getString("productImageScreen0"+j).equals("")){
								ProductGroupVO lGroup = new ProductGroupVO();
								lGroup.setProduct_im(Download.ImageFromURL("http://images.example:20091/upload/product/image/" + jo.getString("productImageScreen0"+j)));
								groups.add(lGroup);
							}
						}												
					}
					
					page = page+11;
					
					// The parsed data goes to mHandler rather than straight to the widgets, so all
					// view changes happen on the handler's thread.
					Message message = new Message();
					message.arg1 = 1;
					message.obj = groups;
					
					// The value is discarded, but getString still throws if head lacks "method",
					// which sends control to the catch.
					jsonHead.getString("method");
					mHandler.sendMessage(message);
				}else if (SEQUENCE_NUM.equals("BuyInfo")) {
					jsonHead.getString("method");
					L.d(TAG,jsonBody.toString());
					
					// The buy reply passes only its isSuccess string, as arg1 3, on to handle3.
					Message message = new Message();
					message.arg1 = 3;
					message.obj = jsonBody.getString("isSuccess");
					mHandler.sendMessage(message);
				} else {
					L.d(TAG,jsonHead.toString());
					L.d(TAG,jsonBody.toString());
					
					// Any other tag, here "Review", is read as a page of reviews: each element
					// becomes a new ReViewVO, unlike the shared productDetail above.
					jsonArray = jsonBody.getJSONArray("list");
					ArrayList<ReViewVO> list = new ArrayList<ReViewVO>();
					for(int i = 0 ; jsonArray.length() > i ;i++){
						jo = (JSONObject)jsonArray.get(i);
						ReViewVO reViewVO = new ReViewVO();
						reViewVO.setId(jo.getString("createId"));
						reViewVO.setWirte_date(jo.getString("createDate"));
						reViewVO.setContents(jo.getString("reviewContents"));
						reViewVO.setRating(jo.getString("rating"));
						list.add(reViewVO);
					}
					
					Message message = new Message();
					message.arg1 = 2;
					message.obj = list;
					
					jsonHead.getString("method");
					mHandler.sendMessage(message);
				}
				 
			} catch (JSONException e) {
				e.printStackTrace();
				loadingDialog.stop();
			}
		}else{
			// A failed request only closes the loading dialog.
			loadingDialog.stop();
		}
	}
	
	/**
	 * One listener serves the footer, the buttons and the adapter, and it dispatches on view id;
	 * the more_ibtn and raing_tx cases only log.
	 */
	View.OnClickListener onItemLayClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.more_ibtn:
				L.d(TAG, "more_ibtn");
				
				break;
			case R.id.raing_tx:
				L.d(TAG, "raing_tx");
			
				break;
			case R.id.product_cost_btn: {
				L.d(TAG, "cost_btn " );
				
				// A null stored ID means no login, so only a toast is shown and no purchase
				// request is sent.
				if(SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID) == null){
					Toast.makeText(context, context.getResources().getString(R.string.sys_constants_non_login), Toast.LENGTH_SHORT).show();
				}else{
					
					// The cost was stored after Util.getMoneyFormat, so getMoneyNoFormat turns it
					// back before sending; the reply comes back tagged "BuyInfo".
					Member.insertBuyInfo(Product_Detail.this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), LocalLanguage.getLocalLanguage(),
							product_id,
				  	   		productDetail.getVersion(),
				  	   		"MT15030000", 
				  	   		Util.getMoneyNoFormat(productDetail.getCost()), 
				  	   		productDetail.getProductPriceUnit(), 
				  	   		"BuyInfo");
				}
			
				break;
			}
			case R.id.app_explan_full_ibtn:
				L.d(TAG, "app_explan_full_ibtn");
				app_explan_tx.setText(productDetail.getExplan());
				
				// Expanding shows the full text and moves it below R.id.app_title, with fixed
				// margins of 50 top and 24 left in pixels, as LayoutParams take them.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				param.topMargin = 50;
				param.leftMargin = 24;
				param.addRule(RelativeLayout.BELOW, R.id.app_title);
				app_explan_tx.setLayoutParams(param);
			
				break;
			// Writing and updating a review differ only in TYPE. Both ask _update for
			// PGAE_PRODUCT_REVIEW, which Product_Controller.pageGoTo turns into a ReView_Write
			// page on its back stack.
			case R.id.review_write_ibtn: {
				L.d(TAG, "review_write_ibtn");
				Bundle bundle = new Bundle();
				bundle.putString("PRODUCT_ID",product_id);
				bundle.putString("VERSION",productDetail.getVersion());
				bundle.putString("TYPE","WRITE");
				_update.pageGoTo(Product_Controller.PGAE_PRODUCT_REVIEW,bundle);
			
				break;
			}
			case R.id.saller_inquiry_ibtn: {
				L.d(TAG, "saller_inquiry_ibtn");
				
				String saller_inquiry = productDetail.getSaller_inquiry();
				String value[]= saller_inquiry.split("@");
				
				// A value with no "@" splits into one part and is dialled as a phone number.
				// Anything else is sent as an email address; for example, a@b splits into two
				// parts and opens the email chooser.
				if(value.length == 1){
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+productDetail.getSaller_inquiry()));
					startActivity(intent);
				}else{
					Intent it = new Intent(android.content.Intent.ACTION_SEND);
					it.setType("message/rfc822");
					it.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{productDetail.getSaller_inquiry()});
					startActivity(Intent.createChooser(it, "Send Email"));
				}
				

				break;
			}
			case R.id.review_rel: {
				L.d(TAG, "review_rel");
				Bundle bundle = new Bundle();
				bundle.putString("PRODUCT_ID",product_id);
				bundle.putString("VERSION",productDetail.getVersion());
			    bundle.putString("TYPE","UPDATE");
				_update.pageGoTo(Product_Controller.PGAE_PRODUCT_REVIEW,bundle);
				break;
			}
			default:
				break;
			}
		}
	};
	
	/**
	 * The handler is static and holds only a weak reference, so a queued message does not keep the
	 * fragment alive, and messages that arrive after the fragment is collected are dropped. arg1
	 * picks the step: 1 for the product, 2 for the reviews, 3 for the purchase.
	 */
	public static class PlayHandler extends Handler   {
		WeakReference<Product_Detail> mFragment;
        PlayHandler(Product_Detail fragment) {
        	mFragment = new WeakReference<Product_Detail>(fragment);
          }
        @Override
        public void handleMessage(Message msg) {
        	Product_Detail fragment = mFragment.get();
            if(fragment != null){
            	switch(msg.arg1){
				case 1:
					fragment.handle1(msg);	
					break;
				case 2:
					// The rows change here, on the list's own thread, right before it is told.
					fragment.mReViewList.clear();
					fragment.mReViewList.addAll((ArrayList<ReViewVO>) msg.obj);
					fragment.mReViewAdapter.notifyDataSetChanged();
					break;
				case 3:
					fragment.handle3(msg);
					break;					
            	}
            }
        }
    }
	/**
	 * Created along with the fragment, so it uses the looper of the thread that constructs the
	 * fragment.
	 */
	PlayHandler mHandler = new PlayHandler(this);
	
	/**
	 * Runs after a "Product" reply. It closes the dialog, fills the views from productDetail and
	 * swaps the screenshot list.
	 */
	public void handle1(Message msg){
		loadingDialog.stop();
		
		product_detail_im.setImageBitmap(productDetail.getProductImageList());
		product_title_tx.setText(productDetail.getProduct_title());
		title.setText(productDetail.getProduct_title());
		cost_btn.setText(productDetail.getCost());
		
		// The average is parsed up to four times. If it is not a number, for example empty, it is
		// reset to "" so the check below skips the rating bar. For "4", both labels read "(4.0)".
		try{	
			raing_tx.setText("(" + Float.parseFloat(productDetail.getRatingAvg()) + ")");
			rating_2_tx.setText("(" + Float.parseFloat(productDetail.getRatingAvg()) + ")");
			cate_game_rating.setRating(Float.parseFloat(productDetail.getRatingAvg()));
	  		cate_game_rating.setIsIndicator(true);
	  		user_game_rating.setRating(Float.parseFloat(productDetail.getRatingAvg()));
	  		user_game_rating.setIsIndicator(true);
	  		}catch(Exception ex){
	  			productDetail.setRatingAvg("");
	  		}
		
		// Sets cate_game_rating a second time, but only when the average survived parsing.
		if(productDetail.getRatingAvg() != null && !productDetail.getRatingAvg().equals("")){
			cate_game_rating.setRating(Float.parseFloat(productDetail.getRatingAvg()));
	  		cate_game_rating.setIsIndicator(true);
		}
		
		app_explan_tx.setText(productDetail.getExplan());
  		tag_tx.setText(productDetail.getTag());
  		
  		// Long descriptions are cut. At 300 bytes or more by Util.getByteLength the expand button
  		// appears, and text of 60 or more characters becomes its first 60 plus "...". For example,
  		// 150 characters over 300 bytes show 60 characters and the button. Shorter text leaves the
  		// button as laid out.
  		if(productDetail.getExplan() != null){
  			if(Util.getByteLength(productDetail.getExplan()) >= 300){
  	  			app_explan_full_ibtn.setVisibility(View.VISIBLE);
  	  			L.d(TAG,productDetail.getExplan().length() + "");
  	  			if(productDetail.getExplan().length() >= 60)
  	  				app_explan_tx.setText(productDetail.getExplan().substring(0, 60) + "...");
  	  			else
  	  				app_explan_tx.setText(productDetail.getExplan());
  	  		}
  		}
  		
  		// page was already advanced by 11 in Received, so the footer shows only while the server
  		// reports more items than that.
  		if(page < count){
  			rMore.setVisibility(View.VISIBLE);
  		}else{
  			rMore.setVisibility(View.INVISIBLE);
  		}
  		
  		// Reads as the figure from Util.getMega, then "Mb  Ver  ", then the version.
  		tvScreenSizenVer.setText(Util.getMega(productDetail.getProductApkSize()) + "Mb  "+ "Ver" +"  " + productDetail.getVersion() );
  		tvScreenCate.setText(ageLimit(productDetail.getProductAgeLimit()));
  		
		// The screenshots are replaced here, on the list's own thread, right before it is told.
		mGroupList.clear();
		mGroupList.addAll((ArrayList<ProductGroupVO>) msg.obj);
		mGroupAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Maps the stored age-limit code to a label. Three codes give an age plus age_uni and
	 * age_older, five give a range plus age_uni, and any other code leaves only a space and the
	 * age_able text. The code is read from productDetail, so a null code there throws on equals.
	 */
	public String ageLimit(String code){
		String str = "";
		
		if(productDetail.getProductAgeLimit().equals("MT11010000")){
			str = "12" + context.getResources().getString(R.string.age_uni) + context.getResources().getString(R.string.age_older);
		}else if(productDetail.getProductAgeLimit().equals("MT11020000")){
			str = "15" + context.getResources().getString(R.string.age_uni) + context.getResources().getString(R.string.age_older);
		}else if(productDetail.getProductAgeLimit().equals("MT11030000")){
			str = "18" + context.getResources().getString(R.string.age_uni) + context.getResources().getString(R.string.age_older);
		}else if(productDetail.getProductAgeLimit().equals("MT11040000")){
			str = "1~2" + context.getResources().getString(R.string.age_uni);
		}else if(productDetail.getProductAgeLimit().equals("MT11050000")){
			str = "3~5" + context.getResources().getString(R.string.age_uni);
		}else if(productDetail.getProductAgeLimit().equals("MT11060000")){
			str = "6~7" + context.getResources().getString(R.string.age_uni);
		}else if(productDetail.getProductAgeLimit().equals("MT11070000")){
			str = "8~12" + context.getResources().getString(R.string.age_uni);
		}else if(productDetail.getProductAgeLimit().equals("MT11080000")){
			str = "13~17" + context.getResources().getString(R.string.age_uni);
		}
		
		return str + " " + context.getResources().getString(R.string.age_able);
	}
  
	/**
	 * Starts the APK download with url and apkFake from the "Product" reply, so it relies on that
	 * reply having been handled first.
	 */
	public void handle3(Message msg){
		Download.apkDownload(context,
				product_id,
				url, 
				apkFake, 
				productDetail.getProductImageList(),
				productDetail.getProduct_title());
	}
}
