/*
 * Searches products and lists the results page by page. The search button clears the list and
 * resets the range. onApiCall sends the typed text and the range to Product.selectAll. Received
 * parses the reply into CategoryVO rows and posts them through PlayHandler to handle1, which
 * appends them and updates the counts and the "more" footer. The more button asks for the next
 * range. A row click reaches this fragment after the adapter has written that row's product id
 * into the shared categoryVO, and the fragment then asks its parent to open the product page.
 */
package com.brametec.koappstore.tab.search;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Product;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.util.Util;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.tab.category.vo.CategoryVO;
import com.brametec.koappstore.tab.search.adapter.Search_Adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//검색 메인화면 입니다.
public class Frag_Tab_Search_Main extends IFragment implements ICallback {
	String TAG = this.getClass().getSimpleName();
	private RelativeLayout rMore;
	private ImageButton iMore;
	private TextView more_tx;
	private TextView nm_tx;
	private Context ctx;
	// 검색 관련
	private ImageButton search_ibtn;
	private EditText search_ed;
	private ListView search_list;
	private TextView result_tx;
	// 리스트 어댑터
	private Search_Adapter mSearchAdapter = null;
	/**
	 * The adapter is given this same list, so clearing or appending here followed by
	 * notifyDataSetChanged redraws the rows.
	 */
	private ArrayList<CategoryVO> mSearch = new ArrayList<CategoryVO>();
	private LayoutInflater inflater;
	/**
	 * Shared with the adapter, which sets the clicked row's product id on it just before calling
	 * onItemLayClickEvent.
	 */
	private CategoryVO categoryVO = new CategoryVO();
	// 페이징 조건 변수
	private int start = 0;
	private int end = 10;
	private int page = 0;
	private int count = 0;
	LoadingDialog dialog;

	/**
	 * Maps a productCategory code to the text shown as each row's detail title. An unlisted code
	 * yields null.
	 */
	private HashMap category_nm = new HashMap();

	private View view;
	View root;
	FragmentManager _fm;

	// 클릭 이벤트
	View.OnClickListener onItemLayClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search_ibtn:
				L.d(TAG, "rl click 1111");
				nm_tx.setVisibility(View.GONE);
				search_list.setVisibility(View.VISIBLE);
				// Old results are cleared and the range reset so a new query starts from the first
				// range instead of appending to the last one.
				mSearch.clear();
				mSearchAdapter.notifyDataSetChanged();
				start = 0;
				end = 10;
				page = 0;
				onApiCall(root);
				break;
			// "More" requests the next range, which begins at page.
			case R.id.more_ibtn:
				L.d(TAG, "more_ibtn");
				// After the first reply page is 11, so this requests start 11 and end 21.
				start = page;
				end = page + 10;
				onApiCall(root);
				break;
			case R.id.category_rel:
				// 리스트의 상세페이지로 이동
				Bundle bundle = new Bundle();
				// Holds the id the adapter stored from the row that was just clicked.
				bundle.putString("PRODUCT_ID", categoryVO.getProductId());
				_update.pageGoTo(Frag_Tab_Search_Controller.PGAE_PRODUCT_MAIN, bundle);
				break;
			}
		}
	};

	public static Frag_Tab_Search_Main newInstance(Bundle bundle) {
		Frag_Tab_Search_Main f = new Frag_Tab_Search_Main();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		L.d(TAG, "onCreate");
		category_nm.put("MT05013300", "유아 /아이/키즈");
		category_nm.put("MT05012100", "엔터테인먼트");
		category_nm.put("MT05010200", "교육");
		category_nm.put("MT05013400", "유틸리티");
		ctx = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		L.d(TAG, "onCreateView");
		root = inflater.inflate(R.layout.frag_tab_search_main, container, false);

		_fm = getFragmentManager();

		onWidget(root);
		return root;
	}

	@Override
	public void onApiCall(View root) {
		// A new dialog replaces the field on each call. It is stopped in handle1, or in Received
		// on a null reply or a parse error.
		dialog = new LoadingDialog(getActivity());
		dialog.start();
		// The typed text and the current range go out as strings, with empty strings for the other
		// arguments.
		Product.selectAll(this, "", LocalLanguage.getLocalLanguage(), "", "", search_ed.getText().toString(),
				"MT05010000", "", start + "", end + "", "");
	}

	@Override
	public void onWidget(View root) {
		// 타이틀
		((TextView) root.findViewById(R.id.frag_title_tv)).setText(R.string.frag_tab_search_title);
		// 검색 부분
		search_ed = (EditText) root.findViewById(R.id.search_ed);
		search_ibtn = (ImageButton) root.findViewById(R.id.search_ibtn);
		result_tx = (TextView) root.findViewById(R.id.result_tx);
		search_list = (ListView) root.findViewById(R.id.search_list);
		nm_tx = CustomFont.CreateTextView(ctx, root, R.id.nm_tx, CustomFont.STYLE_BOLD);

		inflater = LayoutInflater.from(getActivity());
		// 리스트 푸터
		view = inflater.inflate(R.layout.list_more, null, false);
		// 어댑터셋팅
		mSearchAdapter = new Search_Adapter(getActivity(), mSearch, onItemLayClickEvent, categoryVO, search_list);

		// 더보기 관련
		rMore = (RelativeLayout) view.findViewById(R.id.list_more);
		iMore = (ImageButton) view.findViewById(R.id.more_ibtn);
		iMore.setOnClickListener(onItemLayClickEvent);
		// 푸터 텍스트
		more_tx = CustomFont.CreateTextView(getActivity(), view, R.id.more_tx, CustomFont.STYLE_BOLD);
		// Any existing copy is removed first so the footer is attached at most once, and any
		// exception from the removal is ignored.
		try {
			search_list.removeFooterView(view);
		} catch (Exception e) {
		}
		// 리스트 더보기 적용
		search_list.addFooterView(view, null, false);
		rMore.setVisibility(View.INVISIBLE);

		// 리스트 셋팅
		search_list.setAdapter(mSearchAdapter);
		// 리스너 처리
		search_ibtn.setOnClickListener(onItemLayClickEvent);

	}

	@Override
	public void Received(String json, String tag) {
		try {
			if (json != null) {
				// Expects resData.head and resData.body holding count and list. A missing key
				// throws JSONException, which only dismisses the dialog, as a null response does.
				JSONObject result = new JSONObject(json).getJSONObject("resData");

				result.getJSONObject("head");
				JSONObject body = result.getJSONObject("body");
				count = body.getInt("count");
				// 페이지 추출
				start = page;
				end = page + 10;
				JSONArray json_array = body.getJSONArray("list");
				ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();

				for (int i = 0; i < json_array.length(); i++) {
					JSONObject item = (JSONObject) json_array.get(i);
					CategoryVO vo = new CategoryVO();

					vo.setProductId(item.getString("productId"));
					vo.setCost(Util.getMoneyFormat(item.getString("productPriceSale")));
					vo.setDetail_title((String) category_nm.get(item.getString("productCategory")));
					vo.setTitle(item.getString("productName"));
					vo.setSize(Util.getMega(item.getString("productApkSize")));
					vo.setProductImageList(item.getString("productImageList"));

					list.add(vo);
					L.d(TAG, "productImageIcon : " + item.getString("productImageIcon"));
				}
				// page advances by 11 for every parsed reply, whatever the list size.
				page = page + 11;
				L.d(TAG, body.toString());
				// The rows are handed to the handler and appended in handle1, not here.
				sendMessage(1, list);
			} else {
				dialog.stop();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			dialog.stop();
		}
	}

	private void sendMessage(int aWhat, Object aObj) {
		Message m = mHandler.obtainMessage();
		m.what = aWhat;
		m.obj = aObj;
		mHandler.sendMessage(m);
	}

	/**
	 * Created during field initialization, so it is bound to the looper of the thread that
	 * constructs the fragment.
	 */
	PlayHandler mHandler = new PlayHandler(this);

	/**
	 * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
	 * If the fragment is gone, the message is dropped.
	 */
	public static class PlayHandler extends Handler {
		WeakReference<Frag_Tab_Search_Main> mFragment; // Fragment
		// WeakReference

		PlayHandler(Frag_Tab_Search_Main fragment) {
			mFragment = new WeakReference<Frag_Tab_Search_Main>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			Frag_Tab_Search_Main fragment = mFragment.get();
			if (fragment != null) {

				switch (msg.what) {
				case 1:
					fragment.handle1(msg);
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * The cast is unchecked. The only sender puts an ArrayList of CategoryVO in obj with what set
	 * to 1.
	 */
	public void handle1(Message msg) {
		mSearch.addAll((ArrayList<CategoryVO>) msg.obj);
		mSearchAdapter.notifyDataSetChanged();
		result_tx.setText(ctx.getResources().getString(R.string.frag_tab_search_main_result1) + count
				+ ctx.getResources().getString(R.string.frag_tab_search_main_result2));
		// 현재 변위/총 개수 표시
		more_tx.setText(ctx.getResources().getString(R.string.frag_tab_category_more) + "(" + end + "/" + count + ")");
		// With count 25, page is 11 and then 22 after the first two replies, so the footer stays
		// visible. After the third reply page is 33 and the footer is hidden.
		if (page < count) {
			rMore.setVisibility(View.VISIBLE);
		} else {
			rMore.setVisibility(View.INVISIBLE);
		}
		// The dialog closes only after the list and texts are updated.
		dialog.stop();
	}
}
