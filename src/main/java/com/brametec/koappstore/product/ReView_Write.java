/*
 * Provides a screen for writing, viewing, deleting or updating a review of one product, sent with
 * the user id stored in SharedPreference. The arguments give the product id, the version and a
 * type; with type UPDATE the view first asks the Review API for the existing review. The status
 * field decides which Review call onApiCall makes, and the confirm and cancel buttons set it
 * before calling. Responses reach Received, which posts a message to PlayHandler. After a create,
 * delete or update, handle1 returns to the product page; after a select, handle2 fills the form
 * and moves the screen into SELECT state.
 */
package com.brametec.koappstore.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Review;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.util.Util;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.product.vo.ReViewVO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReView_Write extends IFragment implements ICallback{

	String TAG = getClass().getSimpleName();
	
	Bundle main_bundle;
	
	String product_id = "", version = "", type = "";
	
	Context context;

	LoadingDialog dialog;
	
	private ReViewVO reView = new ReViewVO();
	
	/**
	 * Set to "" (select), WRITE, DELETE or UPDATE before onApiCall, and to SELECT once handle2 has
	 * loaded a review. onApiCall resets it to "" after each request and sends nothing while it is
	 * SELECT.
	 */
	private String status = "";
	
	TextView title, input_byte_size_tx;
	
	ImageButton rating_1_ibtn, rating_2_ibtn, rating_3_ibtn, rating_4_ibtn, rating_5_ibtn,
					confirm_ibtn, cancel_ibtn;
	
	View root;
	EditText contents_ed;

	/**
	 * Received appends each returned review here; handle2 reads only entry 0.
	 */
	private ArrayList<ReViewVO> mReViewList = new ArrayList<ReViewVO>();
	
	/**
	 * The bundle goes into the fragment's arguments, so each instance keeps its own, also when the
	 * system recreates it.
	 */
	public static ReView_Write newInstance(Bundle b){
		ReView_Write f = new ReView_Write();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, product_id becomes null while version and type keep their ""
		// defaults, so the UPDATE check in onCreateView is false.
		main_bundle = getArguments();
		if(main_bundle == null){
			product_id = null;
		}else{
			product_id = main_bundle.getString("PRODUCT_ID");
			version = main_bundle.getString("VERSION");
			type = main_bundle.getString("TYPE");
		}
		context = getActivity();
		clearRating();	
		Log.d(TAG, "product_id, " + product_id );
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.d(TAG, "onCreateView");
		root = inflater.inflate(R.layout.product_review_write, container, false);
		dialog = new LoadingDialog(getActivity());
		// This load runs before onWidget. Status is still "" here, so onApiCall takes the select
		// branch, which reads none of the views that onWidget sets up.
		if(type.equals("UPDATE")){
			dialog.start();
			onApiCall(root);
		}
		
		onWidget(root);
		return root;
	}
	
	@Override
	public void onApiCall(View root) {
		Log.d(TAG, "onApiCall, " + status);
		// WRITE and UPDATE read contents_ed and rating, so onWidget must already have run. The
		// last argument of each call is the string Received tests as Tag: Create, Delete and
		// Update go to handle1, and any other tag, such as Review, is read as a list.
		if(status.equals("WRITE")){
			Review.create(this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), 
					LocalLanguage.getLocalLanguage(),
					product_id, version, "", contents_ed.getText().toString(), rating+"", "Create");
			status = "";
		}else if(status.equals("")){
			Review.select(this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), 
					LocalLanguage.getLocalLanguage(),
					product_id, "Review");
			status = "";
		}else if(status.equals("DELETE")){
			Review.delete(this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), 
					LocalLanguage.getLocalLanguage(),
					product_id, "Delete");
			status = "";
		}else if(status.equals("UPDATE")){
			Review.update(this, SharedPreference.getSharedPreference(getActivity(), SharedPreference.ID), 
					LocalLanguage.getLocalLanguage(),
					product_id, version, "", contents_ed.getText().toString(), rating+"", "Update");
			status = "";
		}
	}


	@Override
	public void onWidget(View root) {
		title = (TextView) root.findViewById(R.id.frag_title_tv);
		title.setText(R.string.product_detail_review_write_title);
		
		rating_1_ibtn = (ImageButton) root.findViewById(R.id.rating_1_ibtn);
		rating_2_ibtn = (ImageButton) root.findViewById(R.id.rating_2_ibtn);
		rating_3_ibtn = (ImageButton) root.findViewById(R.id.rating_3_ibtn);
		rating_4_ibtn = (ImageButton) root.findViewById(R.id.rating_4_ibtn);
		rating_5_ibtn = (ImageButton) root.findViewById(R.id.rating_5_ibtn);
		
		input_byte_size_tx = CustomFont.CreateTextView(context, root, R.id.input_byte_size_tx, CustomFont.STYLE_NORMAL);
		input_byte_size_tx.setText("0 / 5000 " + context.getResources().getString(R.string.product_detail_review_byte));
		
		contents_ed = (EditText) root.findViewById(R.id.contents_ed);
		contents_ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			// Util.getByteLength counts the text, and at 5000 or more one character is cut from
			// the end. Android calls afterTextChanged again when the Editable changes here, so the
			// cut repeats until the count is under 5000, and the innermost call leaves the label
			// showing that final count.
			@Override
			public void afterTextChanged(Editable s) {
				String tmp = s.toString();
				int size = Util.getByteLength(tmp);
				input_byte_size_tx.setText(size+" / 5000 " + context.getResources().getString(R.string.product_detail_review_byte));
				if(size >= 5000){
					s.delete(s.length() - 1, s.length());

				}
			}
		});
		
		confirm_ibtn = (ImageButton) root.findViewById(R.id.confirm_ibtn);	
		cancel_ibtn	= (ImageButton) root.findViewById(R.id.cancel_ibtn);	
		
		confirm_ibtn.setOnClickListener(onItemLayClickEvent);
		cancel_ibtn.setOnClickListener(onItemLayClickEvent);
		
		rating_1_ibtn.setOnClickListener(onItemLayClickEvent);
		rating_2_ibtn.setOnClickListener(onItemLayClickEvent);
		rating_3_ibtn.setOnClickListener(onItemLayClickEvent);
		rating_4_ibtn.setOnClickListener(onItemLayClickEvent);
		rating_5_ibtn.setOnClickListener(onItemLayClickEvent);
		
	}

	View.OnClickListener onItemLayClickEvent = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rating_1_ibtn:
				Log.d(TAG, "rating_1_ibtn");
				if(bRrating[0]){
					if(rating == 1){
						bRrating[0] = false;
					}
				}else
					bRrating[0] = true;
				
				setRating();
				setRatingButton();
				break;
			case R.id.rating_2_ibtn:
				Log.d(TAG, "rating_2_ibtn");
				// Stars 2 to 4 behave alike. An unmarked star n marks stars 1 to n. A marked star
				// is cleared only when n equals rating, so with rating 3, tapping star 3 gives 2
				// and tapping star 2 changes nothing.
				if(bRrating[1]){
					if(rating == 2){
						bRrating[1] = false;
					}
				}else{
					bRrating[1] = true;
					bRrating[0] = true;
				}
				setRating();
				setRatingButton();

				break;
			case R.id.rating_3_ibtn:
				Log.d(TAG, "rating_3_ibtn");
				if(bRrating[2]){
					if(rating == 3){
						bRrating[2] = false;
					}
				}else{
					bRrating[2] = true;
					bRrating[1] = true;
					bRrating[0] = true;
				}
				setRating();
				setRatingButton();

				break;
			case R.id.rating_4_ibtn:
				Log.d(TAG, "rating_4_ibtn");
				if(bRrating[3]){
					if(rating == 4){
						bRrating[3] = false;
					}
				}else{
					bRrating[3] = true;
					bRrating[2] = true;
					bRrating[1] = true;
					bRrating[0] = true;
				}
				setRating();
				setRatingButton();

				break;
			case R.id.rating_5_ibtn:
				Log.d(TAG, "rating_5_ibtn "  + bRrating[4]);
				// Star 5 is cleared whenever it is marked, without the rating check the other
				// stars use; from 5 this gives rating 4.
				if(bRrating[4]){
					bRrating[4] = false;
				}else{
					bRrating[4] = true;
					bRrating[3] = true;
					bRrating[2] = true;
					bRrating[1] = true;
					bRrating[0] = true;
				}
				setRating();
				setRatingButton();

				break;
			case R.id.confirm_ibtn:
				Log.d(TAG, "confirm_ibtn");
				// After a review has been loaded (SELECT), confirm deletes it; otherwise it writes
				// a new review from the current text and rating.
				if(status.equals("SELECT"))
					status = "DELETE";
				else
					status = "WRITE";
				onApiCall(root);
				break;
			case R.id.cancel_ibtn:
				Log.d(TAG, "cancel_ibtn " + status);
				// In SELECT, cancel sends the update; otherwise it returns to the product page
				// with the original arguments.
				if(status.equals("SELECT")){
					status = "UPDATE";
					onApiCall(root);
				}else
					_update.pageGoTo("PAGE_PRODUCT_DEFAULT", main_bundle);
				break;
			}
		}
	};
	
	int rating = 0;
	/**
	 * bRrating[i] is true when star i+1 is marked. rating is the highest marked star and stays 0
	 * until a star is chosen.
	 */
	boolean[] bRrating = new boolean[5];
	
	
	private void clearRating(){
		for(int i = 0; i < bRrating.length ; i++)
			bRrating[i] = false;
	}
	
	/**
	 * Scans from star 5 down and stops at the first marked star. If no star is marked, rating
	 * keeps its previous value.
	 */
	private void setRating(){
		for(int i = bRrating.length-1; i >= 0; --i){
			if(bRrating[i]){
				rating = i+1;
				break;
			}
		}
	}
	
	/**
	 * Every button first gets ka039_big_sta_03. The switch has no breaks, so a rating of n falls
	 * through and gives ka039_big_sta_01 to stars n down to 1; rating 3 enters at case 3 and sets
	 * stars 3, 2 and 1. Values outside 1 to 5 leave all five reset.
	 */
	private void setRatingButton(){
		rating_5_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_03);
		rating_4_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_03);
		rating_3_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_03);
		rating_2_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_03);
		rating_1_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_03);
		
		L.d(TAG, "rating = " + rating);
		switch (rating) {
		case 5:
			rating_5_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_01);
		case 4:
			rating_4_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_01);
		case 3:
			rating_3_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_01);
		case 2:
			rating_2_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_01);
		case 1:
			rating_1_ibtn.setBackgroundResource(R.drawable.ka039_big_sta_01);
		default:
			break;
		}
	}

	@Override
	public void Received(String json, String Tag) {
		Log.d(TAG, "Received");
		try {
			// A null response only closes the loading dialog. Otherwise the payload is read from
			// resData, which must hold head and body objects; a JSONException is only printed.
			if (json == null) {
				dialog.stop();
			} else {
				JSONObject result = new JSONObject(json);
				result = result.getJSONObject("resData");
				JSONObject head = result.getJSONObject("head");
				JSONObject body = result.getJSONObject("body");

				if (Tag.equals("Create") || Tag.equals("Delete") || Tag.equals("Update")) {
					Log.d(TAG, head.toString());
					Log.d(TAG, body.toString());
					Log.d(TAG, "TAG : " + Tag);
					
					// getString throws when head has no method key, and then no message is sent.
					String method = head.getString("method");
					L.d(TAG, method);

					sendMessage(1, null);
				}else{
					Log.d(TAG, head.toString());
					Log.d(TAG, body.toString());
					Log.d(TAG, "TAG : " + Tag);

					JSONArray json_array = body.getJSONArray("list");
					JSONObject obj;

					// One message is sent per list entry, and handle2 always reads entry 0. An
					// empty list sends none and only closes the dialog. The list is only appended
					// to and never cleared.
					for (int i = 0; i < json_array.length(); i++) {
						obj = (JSONObject) json_array.get(i);
						// Each entry needs the keys createId, createDate, reviewContents and
						// rating; a missing key throws and the later entries are skipped.
						ReViewVO reViewVO = new ReViewVO();
						reViewVO.setId(obj.getString("createId"));
						reViewVO.setWirte_date(obj.getString("createDate"));
						reViewVO.setContents(obj.getString("reviewContents"));
						reViewVO.setRating(obj.getString("rating"));
						reViewVO.setReview_id("1");
						mReViewList.add(reViewVO);
						sendMessage(2, null);
					}
					if (json_array.length() == 0)
						dialog.stop();

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created along with the fragment, so its messages are handled on the looper of the thread
	 * that constructed the fragment, not on the thread that calls Received.
	 */
	PlayHandler mHandler = new PlayHandler(this);

    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep it alive;
     * after the fragment is collected, messages are dropped. A what of 1 goes to handle1 and 2
     * goes to handle2.
     */
    public static class PlayHandler extends Handler {
        WeakReference<ReView_Write> mFragment;

        PlayHandler(ReView_Write fragment) {
            mFragment = new WeakReference<ReView_Write>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ReView_Write fragment = mFragment.get();

            if (fragment != null) {
	            	switch (msg.what) {
				case 1:
					fragment.handle1(msg);
					break;
				case 2:
					fragment.handle2(msg);
					break;
				default:
					break;
	            	}
            }
        }
    }

    private void sendMessage(int what, Object obj) {
		Message m = mHandler.obtainMessage();
		m.what = what;
		m.obj = obj;
		mHandler.sendMessage(m);
	}
	
	/**
	 * Runs after a create, delete or update response and returns to the product page with the
	 * bundle this fragment was given.
	 */
	public void handle1(Message msg) {
		dialog.stop();

		_update.pageGoTo("PAGE_PRODUCT_DEFAULT", main_bundle);
	}
	
	/**
	 * An empty rating string leaves rating and the stars as they were, and a non-numeric string
	 * makes parseInt throw. The new button drawables mark the SELECT layout, in which confirm
	 * deletes and cancel updates.
	 */
	public void handle2(Message msg) {
		dialog.stop();
		contents_ed.setText(mReViewList.get(0).getContents());
		title.setText(R.string.product_detail_review_update_title);
		if(!mReViewList.get(0).getRating().equals("")){
			rating = Integer.parseInt(mReViewList.get(0).getRating());
			setRatingButton();
		}
		
		status = "SELECT";
		confirm_ibtn.setBackgroundResource(R.drawable.selector_ka038_btn_del);
		cancel_ibtn.setBackgroundResource(R.drawable.selector_ka038_btn_modify);
	}

}
