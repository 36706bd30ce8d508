/*
 * Holds compile-time constants shared across the application: upload directories on the server
 * disk and their web addresses, folder paths on the device, dot-separated request keys, two paging
 * sizes, common code values, and mail settings. There are no methods, and every member is public
 * static final, so callers read values directly and need no setup or call order. javac copies
 * String and int constants built from constant expressions into each class that reads them, so an
 * edited value here reaches other classes only after those classes are recompiled too. Most common
 * codes are ten-character strings in which each member starts with the same four characters as its
 * group code.
 */
package com.brametec.koappstore.common.constant;

/**
 * Used only through its static members; it declares no instance fields, so an instance would carry
 * no state of its own.
 */
public class SYSConstants {
	
	/**
	 * Directory ends with a separator, so a bare template name such as
	 * EMAIL_TEMPLETE_JOIN_AUTH_USER can be appended to form a full file path. EMAIL_TEMPLETE_FILE
	 * further down holds the same text as a separate literal, so editing one does not change the
	 * other.
	 */
	public static final String EMAIL_TEMPLETE_FILE_PATH = "C:\\DevHome\\workspace\\KOAPP_WEB\\WebContent\\upload\\email\\";
	/**
	 * Ends with a slash and its path part mirrors the upload/email folder of
	 * EMAIL_TEMPLETE_FILE_PATH, so the disk folder and its web address line up. It uses a
	 * different port from the ANDROID_* and BANNER_* addresses below.
	 */
	public static final String EMAIL_TEMPLETE_URL = "http://store-server.example:30011/upload/email/";
	/**
	 * Base address ending in a slash, so relative paths are appended without a leading slash, as
	 * USER_JOIN_AUTH_URL does.
	 */
	public static final String USER_PAGE_URL = "http://store-server.example:30011/";
	
	/**
	 * Windows-style absolute path. Each doubled backslash in the source is one backslash at
	 * runtime. The trailing separator lets a bare file name be concatenated, e.g. APK_DIR +
	 * "app.apk". This folder tree sits in a different workspace folder from the one in
	 * EMAIL_TEMPLETE_FILE_PATH.
	 */
	public static final String APK_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\apk\\";
	/**
	 * Sibling of APK_DIR under the same upload folder and has the same trailing separator, so the
	 * same concatenation rule holds.
	 */
	public static final String DOCUMENT_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\document\\";
	/**
	 * Same rule as APK_DIR: a bare file name appended to it gives a full path in the child folder.
	 */
	public static final String CHILD_PHOTO_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\child\\";
	/**
	 * Nested two levels, product then image. Its web counterpart is ANDROID_IMAGE_URL, whose path
	 * ends in the same product/image segment.
	 */
	public static final String PRODUCT_IMG_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\product\\image\\";
	/**
	 * Disk folder whose path segment matches the end of BANNER_IMAGE_URL, so a file saved here as
	 * b.png corresponds to BANNER_IMAGE_URL + "b.png" under that shared segment.
	 */
	public static final String BANNER_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\banner\\";
	/**
	 * Same separator rule as the other upload folders. No web-address constant in this class ends
	 * with its notice segment.
	 */
	public static final String NOTICE_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\notice\\";
	/**
	 * The constant name says GOODS, but the folder path says shopping\image. Search by the folder
	 * text when tracing where files land.
	 */
	public static final String GOODS_IMG_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\shopping\\image\\";
	/**
	 * Sibling temporary folder under the same upload root. Like the others, it must keep its
	 * trailing backslash, or appended names would merge into the folder name.
	 */
	public static final String FILE_TMP_DIR = "C:\\DevHome\\workspace\\AS_TEST\\WebContent\\upload\\tmp\\";
	
	/**
	 * Path segment upload/apk/ mirrors the end of APK_DIR. Appending the same file name to both
	 * gives its disk location and its address.
	 */
	public static final String ANDROID_APK_URL = "http://store-server.example:20091/upload/apk/";
	/**
	 * Matches PRODUCT_IMG_DIR's product/image segment. The name says ANDROID, but nothing in the
	 * value is specific to a platform.
	 */
	public static final String ANDROID_IMAGE_URL = "http://store-server.example:20091/upload/product/image/";
	/**
	 * Web counterpart of BANNER_DIR. It ends with a slash so a stored file name can be appended as
	 * is.
	 */
	public static final String BANNER_IMAGE_URL = "http://store-server.example:20091/upload/banner/";
	
	
	/**
	 * Both parts are constants, so javac joins them at compile time. The result ends with id= so
	 * the caller appends the identifier, e.g. appending 42 yields an address ending
	 * joinAuth.do?id=42. Nothing here encodes the appended value, so it must already be
	 * URL-encoded. A change to USER_PAGE_URL reaches readers of this field only after they are
	 * recompiled.
	 */
	public static final String USER_JOIN_AUTH_URL = USER_PAGE_URL + "user/member/joinAuth.do?id=";
	
	/**
	 * Forward-slash absolute paths, unlike the backslash server paths above. Each LOCAL_* value
	 * spells out the /KoAppStore/ root itself instead of building on LOCAL_ROOT, so renaming the
	 * root means editing every one of these lines.
	 */
	public static final String LOCAL_ROOT = "/KoAppStore/";
	/**
	 * Equals LOCAL_VERSION followed by ver.xml, but it is written out in full. If the version
	 * folder changes, this file path must be updated by hand to stay inside it.
	 */
	public static final String LOCAL_VERSION_FILE = "/KoAppStore/Ver/ver.xml";
	/**
	 * Directory value ending in a slash, so file names are appended directly.
	 */
	public static final String LOCAL_LOG = "/KoAppStore/Log/";
	/**
	 * Same trailing-slash rule as LOCAL_LOG, for the APK folder on the device side.
	 */
	public static final String LOCAL_APK = "/KoAppStore/APK/";
	/**
	 * Picture folder under the same root. A name appended to it becomes a path in that folder.
	 */
	public static final String LOCAL_PIC = "/KoAppStore/Pic/";
	/**
	 * Folder that contains the file named by LOCAL_VERSION_FILE.
	 */
	public static final String LOCAL_VERSION = "/KoAppStore/Ver/";
	
	
	
	
	// URI
    public static final String URI_MEMBER_REGISTER_CREATE			= "member.register.create";
    /**
     * URI_* values are dot-separated keys, not web addresses. Most entities repeat one set of
     * actions: create, delete, update, select, select.all and count, each appended to a dotted
     * entity name. The constant name does not always match its value, so search by the value
     * string when tracing a key.
     */
    public static final String URI_MEMBER_REGISTER_DELETE			= "member.register.delete";
    public static final String URI_MEMBER_REGISTER_UPDATE			= "member.register.update";
    public static final String URI_MEMBER_REGISTER_UPDATE_STATUS	= "member.register.update.status";
    public static final String URI_MEMBER_REGISTER_UPDATE_LANGUAGE	= "member.register.update.language";
    public static final String URI_MEMBER_REGISTER_SELECT			= "member.register.select";
    public static final String URI_MEMBER_REGISTER_SELECT_ALL		= "member.register.select.all";
    public static final String URI_MEMBER_REGISTER_COUNT			= "member.register.count";
    
    /**
     * These member keys stand alone rather than forming a CRUD set: login, a duplicate-id check
     * and email authentication, each a two- or three-part key under member.
     */
    public static final String URI_MEMBER_LOGIN						= "member.login";
    public static final String URI_MEMBER_DUP_ID					= "member.dup.id";
    public static final String URI_MEMBER_AUTHENTICATE_EMAIL		= "member.authenticate.email";
    
    /**
     * Password keys use pass as the middle segment, so a search for password in values will not
     * find them.
     */
    public static final String URI_MEMBER_PASS_UPDATE				= "member.pass.update";
    public static final String URI_MEMBER_PASS_FIND					= "member.pass.find";
    
    /**
     * Purchase keys follow the standard six-action pattern under member.buy.
     */
    public static final String URI_MEMBER_BUY_CREATE				= "member.buy.create";
    public static final String URI_MEMBER_BUY_DELETE				= "member.buy.delete";
    public static final String URI_MEMBER_BUY_UPDATE				= "member.buy.update";
    public static final String URI_MEMBER_BUY_SELECT				= "member.buy.select";
    public static final String URI_MEMBER_BUY_SELECT_ALL			= "member.buy.select.all";
    public static final String URI_MEMBER_BUY_COUNT					= "member.buy.count";
    
    /**
     * Terms keys follow the same six-action pattern under member.terms.
     */
    public static final String URI_MEMBER_TERMS_CREATE				= "member.terms.create";
    public static final String URI_MEMBER_TERMS_DELETE				= "member.terms.delete";
    public static final String URI_MEMBER_TERMS_UPDATE				= "member.terms.update";
    public static final String URI_MEMBER_TERMS_SELECT				= "member.terms.select";
    public static final String URI_MEMBER_TERMS_SELECT_ALL			= "member.terms.select.all";
    public static final String URI_MEMBER_TERMS_COUNT				= "member.terms.count";    
    
    /**
     * Product keys come in pairs, e.g. product.select and product.history.select. The two
     * update-state keys differ only by the history segment, so picking the wrong one targets the
     * other record kind.
     */
    public static final String URI_PRODUCT_HISTORY_DELETE			= "product.history.delete";
    public static final String URI_PRODUCT_HISTORY_UPDATE			= "product.history.update";
    public static final String URI_PRODUCT_UPDATE_STATE				= "product.update.state";
    public static final String URI_PRODUCT_HISTORY_UPDATE_STATE		= "product.history.update.state";
    public static final String URI_PRODUCT_SELECT					= "product.select";
    public static final String URI_PRODUCT_HISTORY_SELECT			= "product.history.select";
    public static final String URI_PRODUCT_SELECT_ALL				= "product.select.all";
    public static final String URI_PRODUCT_HISTORY_SELECT_ALL		= "product.history.select.all";
    public static final String URI_PRODUCT_COUNT					= "product.count";    
    public static final String URI_PRODUCT_HISTORY_COUNT			= "product.history.count";
    
    /**
     * Detail keys sit one level under product.history and include their own dup.id check next to
     * create, update and delete.
     */
    public static final String URI_PRODUCT_HISTORY_DETAIL_CREATE	= "product.history.detail.create";
    public static final String URI_PRODUCT_HISTORY_DETAIL_UPDATE	= "product.history.detail.update";
    public static final String URI_PRODUCT_HISTORY_DETAIL_DUP_ID	= "product.history.detail.dup.id";
    public static final String URI_PRODUCT_HISTORY_DETAIL_DELETE	= "product.history.detail.delete";
    
    public static final String URI_PRODUCT_HISTORY_CREATE			= "product.history.create";
    /**
     * Duplicate check at the history level, separate from the detail-level dup.id key above it.
     */
    public static final String URI_PRODUCT_HISTORY_DUP_ID			= "product.history.dup.id";

    /**
     * Class keys follow the full six-action pattern under product.class.
     */
    public static final String URI_PRODUCT_CLASS_CREATE				= "product.class.create";
    public static final String URI_PRODUCT_CLASS_DELETE				= "product.class.delete";
    public static final String URI_PRODUCT_CLASS_UPDATE				= "product.class.update";
    public static final String URI_PRODUCT_CLASS_SELECT				= "product.class.select";
    public static final String URI_PRODUCT_CLASS_SELECT_ALL			= "product.class.select.all";
    public static final String URI_PRODUCT_CLASS_COUNT				= "product.class.count";     
    
	/**
	 * The value starts with bsg. but the constant name does not, so searching by the constant's
	 * wording will not match the key text.
	 */
	public static final String URI_MEMBER_CHILD_CREATE				= "bsg.member.child.create";
    public static final String URI_MEMBER_CHILD_DELETE				= "bsg.member.child.delete";
    public static final String URI_MEMBER_CHILD_UPDATE				= "bsg.member.child.update";
    public static final String URI_MEMBER_CHILD_SELECT				= "bsg.member.child.select";
    public static final String URI_MEMBER_CHILD_SELECT_ALL			= "bsg.member.child.select.all";
    public static final String URI_MEMBER_CHILD_COUNT				= "bsg.member.child.count";  
    
	/**
	 * Same bsg.-prefixed six-action pattern, for the etc entity.
	 */
	public static final String URI_MEMBER_ETC_CREATE				= "bsg.member.etc.create";
    public static final String URI_MEMBER_ETC_DELETE				= "bsg.member.etc.delete";
    public static final String URI_MEMBER_ETC_UPDATE				= "bsg.member.etc.update";
    public static final String URI_MEMBER_ETC_SELECT				= "bsg.member.etc.select";
    public static final String URI_MEMBER_ETC_SELECT_ALL			= "bsg.member.etc.select.all";
    public static final String URI_MEMBER_ETC_COUNT					= "bsg.member.etc.count"; 
    
	/**
	 * Same bsg.-prefixed six-action pattern, for the learning entity.
	 */
	public static final String URI_MEMBER_LEARNING_CREATE			= "bsg.member.learning.create";
    public static final String URI_MEMBER_LEARNING_DELETE			= "bsg.member.learning.delete";
    public static final String URI_MEMBER_LEARNING_UPDATE			= "bsg.member.learning.update";
    public static final String URI_MEMBER_LEARNING_SELECT			= "bsg.member.learning.select";
    public static final String URI_MEMBER_LEARNING_SELECT_ALL		= "bsg.member.learning.select.all";
    public static final String URI_MEMBER_LEARNING_COUNT			= "bsg.member.learning.count"; 

	/**
	 * The value begins with bsg.product, while the product keys above have no prefix. The two sets
	 * are distinct keys even where the rest of the text matches.
	 */
	public static final String URI_PRODUCT_STEP_CREATE				= "bsg.product.step.create";
    public static final String URI_PRODUCT_STEP_DELETE				= "bsg.product.step.delete";
    public static final String URI_PRODUCT_STEP_UPDATE				= "bsg.product.step.update";
    public static final String URI_PRODUCT_STEP_SELECT				= "bsg.product.step.select";
    public static final String URI_PRODUCT_STEP_SELECT_ALL			= "bsg.product.step.select.all";
    public static final String URI_PRODUCT_STEP_COUNT				= "bsg.product.step.count";
    
    /**
     * Goods keys mirror the product keys one for one, with goods in place of product, including
     * the history, detail and dup.id variants.
     */
    public static final String URI_GOODS_HISTORY_DELETE				= "goods.history.delete";
    public static final String URI_GOODS_HISTORY_UPDATE				= "goods.history.update";
    public static final String URI_GOODS_UPDATE_STATE				= "goods.update.state";
    public static final String URI_GOODS_HISTORY_UPDATE_STATE		= "goods.history.update.state";
    public static final String URI_GOODS_SELECT						= "goods.select";
    public static final String URI_GOODS_HISTORY_SELECT				= "goods.history.select";
    public static final String URI_GOODS_SELECT_ALL					= "goods.select.all";
    public static final String URI_GOODS_HISTORY_SELECT_ALL			= "goods.history.select.all";
    public static final String URI_GOODS_COUNT						= "goods.count";
    public static final String URI_GOODS_HISTORY_COUNT				= "goods.history.count";
    
    public static final String URI_GOODS_HISTORY_DETAIL_CREATE		= "goods.history.detail.create";
    public static final String URI_GOODS_HISTORY_DETAIL_UPDATE		= "goods.history.detail.update";
    public static final String URI_GOODS_HISTORY_DETAIL_DUP_ID		= "goods.history.detail.dup.id";
    public static final String URI_GOODS_HISTORY_DETAIL_DELETE		= "goods.history.detail.delete";
    
    public static final String URI_GOODS_HISTORY_CREATE				= "goods.history.create";
    public static final String URI_GOODS_HISTORY_DUP_ID				= "goods.history.dup.id";
    
    /**
     * The names say GOODS_ORDER, but the values say bsg.shopping.order. SELECTALL has no
     * underscore, unlike the other SELECT_ALL names.
     */
    public static final String URI_GOODS_ORDER_CREATE				= "bsg.shopping.order.create";
    public static final String URI_GOODS_ORDER_SELECTALL			= "bsg.shopping.order.select.all";
    
    /**
     * A single key for sending mail, followed by notice-board keys in the usual six-action pattern
     * under board.notice.
     */
    public static final String URI_MAIL_SEND						= "mail.send";    
    public static final String URI_BOARD_NOTICE_CREATE				= "board.notice.create";
    public static final String URI_BOARD_NOTICE_DELETE				= "board.notice.delete";
    public static final String URI_BOARD_NOTICE_UPDATE				= "board.notice.update";
    public static final String URI_BOARD_NOTICE_SELECT				= "board.notice.select";
    public static final String URI_BOARD_NOTICE_SELECT_ALL			= "board.notice.select.all";
    public static final String URI_BOARD_NOTICE_COUNT				= "board.notice.count";
    
    /**
     * Document, code and banner keys below each use the standard six actions with a one-word
     * entity prefix.
     */
    public static final String URI_DOCUMENT_CREATE					= "document.create";
    public static final String URI_DOCUMENT_DELETE					= "document.delete";
    public static final String URI_DOCUMENT_UPDATE					= "document.update";
    public static final String URI_DOCUMENT_SELECT					= "document.select";
    public static final String URI_DOCUMENT_SELECT_ALL				= "document.select.all";
    public static final String URI_DOCUMENT_COUNT					= "document.count";
    
    public static final String URI_CODE_CREATE						= "code.create";
    public static final String URI_CODE_DELETE						= "code.delete";
    public static final String URI_CODE_UPDATE						= "code.update";
    public static final String URI_CODE_SELECT						= "code.select";
    public static final String URI_CODE_SELECT_ALL					= "code.select.all";
    public static final String URI_CODE_COUNT						= "code.count";
    
    public static final String URI_BANNER_CREATE					= "banner.create";
    public static final String URI_BANNER_DELETE					= "banner.delete";
    public static final String URI_BANNER_UPDATE					= "banner.update";
    public static final String URI_BANNER_SELECT					= "banner.select";
    public static final String URI_BANNER_SELECT_ALL				= "banner.select.all";
    public static final String URI_BANNER_COUNT						= "banner.count";
    
	/**
	 * The name says PRODUCT_POPULARITY, but the value begins with search., so the key belongs to a
	 * different dotted namespace from the product.* keys.
	 */
	public static final String URI_PRODUCT_POPULARITY_SELECT_ALL	= "search.popularity.select.all";
    
	
	
	
	/**
	 * int compile-time constant, inlined into readers like the strings, so a new value reaches
	 * other classes only after they are recompiled.
	 */
	public static final int PAGE_ROW_PER_CNT = 15;  	 
	/**
	 * Companion int constant with the same recompile rule as PAGE_ROW_PER_CNT.
	 */
	public static final int PAGE_BLOCK_CNT   = 5 ;
	
	/*
	 * COMMON CODE
	 * COM_CODE_GROUP_{CODE_NAME}
	 * COM_CODE_{CODE_NAME}
	 * */
	public static final String COMMON_CODE								= "MT00000000";
	// 그룹 코드
	public static final String COM_CODE_GROUP_SITE						= "MT01000000";
	/**
	 * Every group code ends in six zeros, and its third and fourth characters count from 01 (SITE)
	 * to 22 (BANNER_CATEGORY) in this block. Member codes further down start with their group's
	 * first four characters; for example, COM_CODE_TERMS_PRIVACY_POLICY starts with MT02, as
	 * COM_CODE_GROUP_TERMS does.
	 */
	public static final String COM_CODE_GROUP_TERMS						= "MT02000000";
	public static final String COM_CODE_GROUP_MEMBER_STATE				= "MT03000000";
	public static final String COM_CODE_GROUP_PRODUCT_TYPE				= "MT04000000";
	public static final String COM_CODE_GROUP_PRODUCT_CATEGORY			= "MT05000000";
	public static final String COM_CODE_GROUP_LANGUAGE					= "MT06000000";
	public static final String COM_CODE_GROUP_SEX						= "MT07000000";
	
	/**
	 * The Y_N, SEX and LANGUAGE groups have MT-style group codes, but their member values are
	 * plain letters or language tags. A member from these three groups therefore cannot be matched
	 * to its group by prefix.
	 */
	public static final String COM_CODE_GROUP_Y_N						= "MT08000000";
	public static final String COM_CODE_GROUP_PRODUCT_STATE				= "MT09000000";
	public static final String COM_CODE_GROUP_PRODUCT_IMAGE				= "MT10000000";
	public static final String COM_CODE_GROUP_PRODUCT_AGE_LIMIT			= "MT11000000";
	public static final String COM_CODE_GROUP_ANDROID_VERSION			= "MT12000000";
	public static final String COM_CODE_GROUP_NEWS						= "MT13000000";
	public static final String COM_CODE_GROUP_FAQ_CATEGORY				= "MT14000000";
	public static final String COM_CODE_GROUP_PAYMENT_DIVISION			= "MT15000000";
	public static final String COM_CODE_GROUP_QNA_CATEGORY				= "MT16000000";
	public static final String COM_CODE_GROUP_GOODS_STATE				= "MT17000000";
	public static final String COM_CODE_GROUP_MANUFACTURER				= "MT18000000";
	public static final String COM_CODE_GROUP_GOODS_OPTIONS				= "MT19000000";
	public static final String COM_CODE_GROUP_AFFILIATE					= "MT20000000";
	public static final String COM_CODE_GROUP_BANNER_TYPE				= "MT21000000";
	public static final String COM_CODE_GROUP_BANNER_CATEGORY			= "MT22000000";
	
	/**
	 * The only group that starts with ST rather than MT. Its members below still share its first
	 * four characters, ST01.
	 */
	public static final String COM_CODE_GROUP_SHOPPING					= "ST01000000";

	// 사이트 코드
	public static final String COM_CODE_SITE_USER						= "MT01010000";
	/**
	 * Site members count 01 to 03 in the fifth and sixth characters. SITE_COMMON ends in 999999
	 * instead, like MEMBER_STATE_SECESSION, yet still keeps the MT01 prefix of its group.
	 */
	public static final String COM_CODE_SITE_DEVELOPER					= "MT01020000";
	public static final String COM_CODE_SITE_OPERATORS					= "MT01030000";
	public static final String COM_CODE_SITE_COMMON						= "MT01999999";
	
	// 약관 코드
	public static final String COM_CODE_TERMS_REGISTER_AT_THE_TOP		= "MT02010000";
	/**
	 * Terms members number 01 to 07 in the fifth and sixth characters, each with 0000 after, in
	 * declaration order.
	 */
	public static final String COM_CODE_TERMS_REGISTER_AT_THE_BOTTOM	= "MT02020000";	
	public static final String COM_CODE_TERMS_TERMS_LAUNCHER			= "MT02030000";	
	public static final String COM_CODE_TERMS_PRIVACY_POLICY_APP		= "MT02040000";	
	public static final String COM_CODE_TERMS_TERMS_OF_SERVICE_APP		= "MT02050000";
	public static final String COM_CODE_TERMS_PRIVACY_POLICY			= "MT02060000";	
	public static final String COM_CODE_TERMS_TERMS_OF_SERVICE			= "MT02070000";
	
	// 회원 상태 코드
	public static final String COM_CODE_MEMBER_STATE_PENDING			= "MT03010000";	
	/**
	 * Member states number 01 to 04 in the order declared, and the last one uses the 999999 tail.
	 * Code that compares states must use these exact strings, not a numeric order.
	 */
	public static final String COM_CODE_MEMBER_STATE_COMPLETE_REGISTER	= "MT03020000";
	public static final String COM_CODE_MEMBER_STATE_DISABLED			= "MT03030000";
	public static final String COM_CODE_MEMBER_STATE_WITHDRAWAL_REQUEST	= "MT03040000";
	public static final String COM_CODE_MEMBER_STATE_SECESSION			= "MT03999999";
	
	// PRODUCT 구분 코드
	public static final String COM_CODE_PRODUCT_TYPE_NEW						= "MT04010000";
	/**
	 * Codes nest one more level here. FREE is MT04020000, and its children FREE_POPULARITY and
	 * FREE_USAGE keep its first six characters and vary the seventh and eighth (0100, 0200). PAY
	 * and RECOMMENDATION nest the same way.
	 */
	public static final String COM_CODE_PRODUCT_TYPE_FREE						= "MT04020000";
	public static final String COM_CODE_PRODUCT_TYPE_FREE_POPULARITY			= "MT04020100";
	public static final String COM_CODE_PRODUCT_TYPE_FREE_USAGE					= "MT04020200";
	public static final String COM_CODE_PRODUCT_TYPE_PAY						= "MT04030000";
	public static final String COM_CODE_PRODUCT_TYPE_PAY_POPULARITY				= "MT04030100";
	public static final String COM_CODE_PRODUCT_TYPE_PAY_USAGE					= "MT04030200";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDATION				= "MT04040000";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDATION_BIG_STAR	= "MT04040100";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDATION_POPULAR_CHILDREN		= "MT04040200";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDATION_PARENTS_POPULAR			= "MT04040300";
	public static final String COM_CODE_PRODUCT_TYPE_POPULARITY					= "MT04050000";
	public static final String COM_CODE_PRODUCT_TYPE_CHUSEOK_EVENTS				= "MT04060000";
	public static final String COM_CODE_PRODUCT_TYPE_SUMMER_FESTIVAL			= "MT04070000";
	/**
	 * THE_MAIN (MT04080000) has its own children, and MAIN_TOP_8 and MAIN_BANNER below are
	 * separate top-level codes (MT04090000, MT04100000). Names that look alike therefore hold
	 * different values.
	 */
	public static final String COM_CODE_PRODUCT_TYPE_THE_MAIN					= "MT04080000";
	public static final String COM_CODE_PRODUCT_TYPE_THE_MAIN_BANNER			= "MT04080100";
	public static final String COM_CODE_PRODUCT_TYPE_THE_MAIN_TOP_8				= "MT04080200";
	public static final String COM_CODE_PRODUCT_TYPE_MAIN_TOP_8					= "MT04090000";
	public static final String COM_CODE_PRODUCT_TYPE_MAIN_BANNER				= "MT04100000";
	/**
	 * USAGE_FREE (MT04110000) is not the same value as FREE_USAGE (MT04020200) above. The word
	 * order in the name decides which code is meant.
	 */
	public static final String COM_CODE_PRODUCT_TYPE_USAGE_FREE					= "MT04110000";
	public static final String COM_CODE_PRODUCT_TYPE_FREE_TOP					= "MT04120000";
	public static final String COM_CODE_PRODUCT_TYPE_USAGE_PAY					= "MT04130000";
	public static final String COM_CODE_PRODUCT_TYPE_PAY_MOST_POPULAR			= "MT04140000";	
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDED_PARENT_POPULAR	= "MT04150000";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDED_CHILD_POPULAR	= "MT04160000";
	public static final String COM_CODE_PRODUCT_TYPE_RECOMMENDED_BIG_STAR		= "MT04170000";
	public static final String COM_CODE_PRODUCT_TYPE_MOST_POPULAR_THIS_WEEK		= "MT04180000";
	
	// LANGUAGE 코드
	public static final String COM_CODE_LANGUAGE_KOREAN					= "ko";
	/**
	 * ISO 639-1 two-letter language tags rather than MT-style codes, so they can be compared
	 * directly with standard locale language strings.
	 */
	public static final String COM_CODE_LANGUAGE_ENGLISH				= "en";
	public static final String COM_CODE_LANGUAGE_GERMAN					= "de";
	
	// SEX 코드
	public static final String COM_CODE_SEX_MAN							= "M";
	/**
	 * Single-letter values, not ten-character codes, as with the Y_N group.
	 */
	public static final String COM_CODE_SEX_WOMAN						= "F";
	
	// Y_N 코드
	public static final String COM_CODE_Y_N_Y							= "Y";
	/**
	 * Single-letter flags. Comparisons are case-sensitive, so a lowercase y would not equal
	 * COM_CODE_Y_N_Y.
	 */
	public static final String COM_CODE_Y_N_N							= "N";
	
	
	// ANDROID VERSION 코드
	public static final String COM_CODE_ANDROID_VERSION_ANDROID_1_0_OR_HIGHER_APPLE_PIE					= "MT12010000";
	/**
	 * Fifteen release codes numbered 01 to 15 in declaration order in the fifth and sixth
	 * characters, each followed by 0000.
	 */
	public static final String COM_CODE_ANDROID_VERSION_ANDROID_1_1_GINGERBREAD_MORE_THAN_A_BANANA		= "MT12020000";
	public static final String COM_CODE_ANDROID_VERSION_CUPCAKE_ANDROID_1_5_OR_HIGHER					= "MT12030000";
	public static final String COM_CODE_ANDROID_VERSION_DONUT_ANDROID_1_6_OR_HIGHER					= "MT12040000";
	public static final String COM_CODE_ANDROID_VERSION_ANDROID_2_0_2_1_CYCLES_LONGER_RARE				= "MT12050000";
	public static final String COM_CODE_ANDROID_VERSION_FROYO_ANDROID_2_2_OR_HIGHER					= "MT12060000";
	public static final String COM_CODE_ANDROID_VERSION_ANDROID_2_3_GINGERBREAD_OR_HIGHER				= "MT12070000";
	public static final String COM_CODE_ANDROID_VERSION_HONEYCOMB_ANDROID_3_0_OR_HIGHER					= "MT12080000";
	public static final String COM_CODE_ANDROID_VERSION_HONEYCOMB_ANDROID_3_1_OR_HIGHER					= "MT12090000";
	public static final String COM_CODE_ANDROID_VERSION_HONEYCOMB_ANDROID_3_2_OR_HIGHER					= "MT12100000";
	public static final String COM_CODE_ANDROID_VERSION_ICE_CREAM_SANDWICH_ANDROID_4_0_OR_HIGHER		= "MT12110000";
	public static final String COM_CODE_ANDROID_VERSION_JELLYBEAN_ANDROID_4_1_OR_HIGHER				= "MT12120000";
	public static final String COM_CODE_ANDROID_VERSION_JELLYBEAN_ANDROID_4_2_OR_HIGHER				= "MT12130000";
	public static final String COM_CODE_ANDROID_VERSION_JELLYBEAN_ANDROID_4_3_OR_HIGHER				= "MT12140000";
	public static final String COM_CODE_ANDROID_VERSION_KITKAET_ANDROID_4_4_OR_HIGHER					= "MT12150000";
	
	// 연령 제한 코드
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_12_YEARS_OLD			= "MT11010000";
	/**
	 * Eight age codes numbered 01 to 08. The three single-age limits come first, followed by the
	 * five age ranges, so a code's number does not rise with the ages in its name.
	 */
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_15_YEARS_OLD 			= "MT11020000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_18_YEARS_OLD 			= "MT11030000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_1_2_YEARS_OLD			= "MT11040000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_3_5_YEARS_OLD			= "MT11050000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_6_7_YEARS_OLD			= "MT11060000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_8_12_YEARS_OLD		= "MT11070000";
	public static final String COM_CODE_PRODUCT_AGE_LIMIT_13_17_YEARS_OLD		= "MT11080000";
	
	
	
	// PRODUCT 이미지 구분 코드
	public static final String COM_CODE_PRODUCT_IMAGE_HORIZONTAL		= "MT10010000";
	/**
	 * Three image layout codes, 01 to 03, under the MT10 group.
	 */
	public static final String COM_CODE_PRODUCT_IMAGE_VERTICAL			= "MT10020000";
	public static final String COM_CODE_PRODUCT_IMAGE_HYBRID			= "MT10030000";
	
	// PRODUCT 상태 구분 코드
	public static final String COM_CODE_PRODUCT_STATE_NEW									= "MT09010000";
	/**
	 * Seven state codes, 01 to 07. The goods state block uses the same names and numbers under
	 * MT17, so the two sets differ only in the group part and never compare equal.
	 */
	public static final String COM_CODE_PRODUCT_STATE_OF_MODIFIED							= "MT09020000";
	public static final String COM_CODE_PRODUCT_STATE_REQUEST_FOR_APPROVAL_FOR_SALE			= "MT09030000";
	public static final String COM_CODE_PRODUCT_STATE_APPROVED_FOR_SALE_CANCELED			= "MT09040000";
	public static final String COM_CODE_PRODUCT_STATE_COMPANION								= "MT09050000";
	public static final String COM_CODE_PRODUCT_STATE_FOR_SALE_APPROVED_FOR_SALE_COMPLETE	= "MT09060000";
	public static final String COM_CODE_PRODUCT_STATE_STOP_SELLING							= "MT09070000";
	
	
	// PRODUCT 분류 코드
	public static final String COM_CODE_PRODUCT_CATEGORY_APP											= "MT05010000";
	/**
	 * APP is the parent (MT05010000). Its children vary the seventh and eighth characters from 01
	 * to 34, but declaration order differs from value order: CARTOON (…1300) follows PRODUCTIVITY
	 * (…1700), SOCIAL (…1800) follows SHOPPING (…1900), and SCIENCE and MATHEMATICS (…3000, …3100)
	 * follow SHAKE (…3200).
	 */
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_HEALTH_FITNESS								= "MT05010100";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_EDUCATION									= "MT05010200";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_TRAFFIC									= "MT05010300";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_FINANCE									= "MT05010400";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_WEATHER									= "MT05010500";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_NEWS_AND_MAGAZINE							= "MT05010600";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_DECORATION									= "MT05010700";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_TOOLS										= "MT05010800";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_BOOKS_AND_RESOURCES						= "MT05010900";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_LIVE_WALLPAPER								= "MT05011000";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_LIBRARIES_AND_DEMO							= "MT05011100";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_LIFESTYLE									= "MT05011200";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_MEDIA_AND_VIDEO							= "MT05011400";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_BUSINESS									= "MT05011500";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_PHOTO										= "MT05011600";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_PRODUCTIVITY								= "MT05011700";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_CARTOON									= "MT05011300";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SHOPPING									= "MT05011900";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SOCIAL										= "MT05011800";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SPORT										= "MT05012000";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_ENTERTAINMENT								= "MT05012100";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_TRAVEL_AND_LOCAL_INFORMATION				= "MT05012200";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_WIDGET										= "MT05012300";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_MUSIC_AND_AUDIO							= "MT05012400";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_MEDICAL									= "MT05012500";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_COMMUNICATIONS								= "MT05012600";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_ENJOY_THE_PROCESS							= "MT05012700";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SAFARI										= "MT05012800";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_ASSIMILATION								= "MT05012900";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SHAKE										= "MT05013200";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_INFANT_CHILD_KIDS							= "MT05013300";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_MATHEMATICS								= "MT05013100";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_SCIENCE									= "MT05013000";
	public static final String COM_CODE_PRODUCT_CATEGORY_APP_UTILITIES									= "MT05013400";
	
	/**
	 * GAME is the second parent (MT05020000), with children 01 to 08 in the seventh and eighth
	 * characters. LIVE_WALLPAPER and WIDGET exist under both APP and GAME with different values.
	 */
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME											= "MT05020000";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_PUZZLE									= "MT05020100";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_LIVE_WALLPAPER							= "MT05020200";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_SPORTS_GAMES								= "MT05020300";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_ARCADE_GAMES								= "MT05020400";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_WIDGET									= "MT05020500";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_AUTO_RACING								= "MT05020600";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_CARD_GAMES								= "MT05020700";
	public static final String COM_CODE_PRODUCT_CATEGORY_GAME_CASUAL_GAMES								= "MT05020800";
	
	
	// NEWS 구분 코드
	public static final String COM_CODE_NEWS_NOTICE														= "MT13010000";
	/**
	 * Six news codes, 01 to 06, under MT13.
	 */
	public static final String COM_CODE_NEWS_FAQ														= "MT13020000";
	public static final String COM_CODE_NEWS_Q_A														= "MT13030000";
	public static final String COM_CODE_NEWS_NOTICE_THE_TOP												= "MT13040000";
	public static final String COM_CODE_NEWS_FREQUENTLY_ASKED_QUESTIONS_FAQ								= "MT13050000";
	public static final String COM_CODE_NEWS_CONTACT_1_1_QNA											= "MT13060000";
	
	
	// FAQ 구분 코드
	public static final String COM_CODE_FAQ_CATEGORY_JOIN												= "MT14010000";
	/**
	 * Twenty-two FAQ codes, 01 to 22, but THE_PAYMENT_OF (…12) is declared before CONNECTION_ERROR
	 * (…11). Many names reappear in the QNA block with other numbers; EXECUTION_ERROR, for
	 * example, is MT14150000 here and MT16010000 there, so same-named entries are not
	 * interchangeable.
	 */
	public static final String COM_CODE_FAQ_CATEGORY_MEMBER_CERTIFICATION								= "MT14020000";
	public static final String COM_CODE_FAQ_CATEGORY_CONNECTION_FAILURE_ERROR							= "MT14030000";
	public static final String COM_CODE_FAQ_CATEGORY_PURCHASES											= "MT14040000";
	public static final String COM_CODE_FAQ_CATEGORY_PURCHASE_CANCELLATION_CONTACT						= "MT14050000";
	public static final String COM_CODE_FAQ_CATEGORY_CONTENT_DOWNLOAD									= "MT14060000";
	public static final String COM_CODE_FAQ_CATEGORY_TERMINAL_SUPPORT									= "MT14070000";
	public static final String COM_CODE_FAQ_CATEGORY_GOODS												= "MT14080000";
	public static final String COM_CODE_FAQ_CATEGORY_CONTACT_AVAILABLE									= "MT14090000";
	public static final String COM_CODE_FAQ_CATEGORY_ETC												= "MT14100000";
	public static final String COM_CODE_FAQ_CATEGORY_THE_PAYMENT_OF										= "MT14120000";
	public static final String COM_CODE_FAQ_CATEGORY_CONNECTION_ERROR									= "MT14110000";
	public static final String COM_CODE_FAQ_CATEGORY_DOWNLOAD_INSTALL									= "MT14130000";
	public static final String COM_CODE_FAQ_CATEGORY_RELATED_PRODUCTS									= "MT14140000";
	public static final String COM_CODE_FAQ_CATEGORY_EXECUTION_ERROR									= "MT14150000";
	public static final String COM_CODE_FAQ_CATEGORY_APP_INSTALL_UNINSTALL								= "MT14160000";
	public static final String COM_CODE_FAQ_CATEGORY_I_MODE												= "MT14170000";
	public static final String COM_CODE_FAQ_CATEGORY_PARENT_MODE										= "MT14180000";
	public static final String COM_CODE_FAQ_CATEGORY_APP_STORE											= "MT14190000";
	public static final String COM_CODE_FAQ_CATEGORY_STORE												= "MT14200000";
	public static final String COM_CODE_FAQ_CATEGORY_SET_RESET											= "MT14210000";
	public static final String COM_CODE_FAQ_CATEGORY_FAILURE_OTHER										= "MT14220000";
	
	
	
	// PAYMENT_DIVISION 구분 코드
	public static final String COM_CODE_PAYMENT_DIVISION_CREDIT_CARD									= "MT15010000";
	/**
	 * Four payment codes, 01 to 04, under MT15. FREE is listed as a payment division alongside the
	 * paid methods.
	 */
	public static final String COM_CODE_PAYMENT_DIVISION_ACCOUNT_TRANSFER								= "MT15020000";
	public static final String COM_CODE_PAYMENT_DIVISION_CELLULAR_PHONE									= "MT15030000";
	public static final String COM_CODE_PAYMENT_DIVISION_FREE											= "MT15040000";
	
	// QNA 구분 코드
	public static final String COM_CODE_QNA_CATEGORY_EXECUTION_ERROR									= "MT16010000";
	/**
	 * Fifteen QNA codes, 01 to 15. They begin with EXECUTION_ERROR and end with ETC, an order that
	 * differs from the FAQ block.
	 */
	public static final String COM_CODE_QNA_CATEGORY_APP_INSTALL_UNINSTALL								= "MT16020000";
	public static final String COM_CODE_QNA_CATEGORY_I_MODE												= "MT16030000";
	public static final String COM_CODE_QNA_CATEGORY_PARENT_MODE										= "MT16040000";
	public static final String COM_CODE_QNA_CATEGORY_APP_STORE											= "MT16050000";
	public static final String COM_CODE_QNA_CATEGORY_STORE												= "MT16060000";
	public static final String COM_CODE_QNA_CATEGORY_SET_RESET											= "MT16070000";
	public static final String COM_CODE_QNA_CATEGORY_FAILURE_OTHER										= "MT16080000";
	public static final String COM_CODE_QNA_CATEGORY_JOIN												= "MT16090000";
	public static final String COM_CODE_QNA_CATEGORY_CONNECTION_ERROR									= "MT16100000";
	public static final String COM_CODE_QNA_CATEGORY_PURCHASES											= "MT16110000";
	public static final String COM_CODE_QNA_CATEGORY_THE_PAYMENT_OF										= "MT16120000";
	public static final String COM_CODE_QNA_CATEGORY_DOWNLOAD_INSTALL									= "MT16130000";
	public static final String COM_CODE_QNA_CATEGORY_RELATED_PRODUCTS									= "MT16140000";
	public static final String COM_CODE_QNA_CATEGORY_ETC												= "MT16150000";
	
	// GOODS STATE 구분 코드
	public static final String COM_CODE_GOODS_STATE_NEW													= "MT17010000";
	/**
	 * Seven goods state codes, 01 to 07, with the same names and numbering as the product state
	 * codes under MT09.
	 */
	public static final String COM_CODE_GOODS_STATE_OF_MODIFIED											= "MT17020000";
	public static final String COM_CODE_GOODS_STATE_REQUEST_FOR_APPROVAL_FOR_SALE						= "MT17030000";
	public static final String COM_CODE_GOODS_STATE_APPROVED_FOR_SALE_CANCELED							= "MT17040000";
	public static final String COM_CODE_GOODS_STATE_COMPANION											= "MT17050000";
	public static final String COM_CODE_GOODS_STATE_FOR_SALE_APPROVED_FOR_SALE_COMPLETE					= "MT17060000";
	public static final String COM_CODE_GOODS_STATE_STOP_SELLING										= "MT17070000";
	
	
	// GOODS MANUFACTURER 구분 코드
	public static final String COM_CODE_MANUFACTURER_BIGSTAR											= "MT18010000";
	public static final String COM_CODE_MANUFACTURER_RNTS												= "MT18020000";
	public static final String COM_CODE_MANUFACTURER_KYOBO												= "MT18030000";
	public static final String COM_CODE_MANUFACTURER_KYOHAKSA											= "MT18040000";
	public static final String COM_CODE_MANUFACTURER_SAMSUNG											= "MT18050000";
	public static final String COM_CODE_MANUFACTURER_LG													= "MT18060000";
	public static final String COM_CODE_MANUFACTURER_HYUNDAE											= "MT18070000";
	
	// GOODS OPTIONS COLOR 코드
	public static final String COM_CODE_GOODS_OPTIONS_COLOR												= "MT19010000";
	/**
	 * COLOR is the parent (MT19010000), and its three child colours keep its first six characters
	 * and vary the seventh and eighth, 01 to 03.
	 */
	public static final String COM_CODE_GOODS_OPTIONS_COLOR_BLACK										= "MT19010100";
	public static final String COM_CODE_GOODS_OPTIONS_COLOR_RED											= "MT19010200";
	public static final String COM_CODE_GOODS_OPTIONS_COLOR_BLUE										= "MT19010300";
	
	// AFFILIATE 코드
	public static final String COM_CODE_AFFILIATE_BIGSTAR_GLOBAL										= "MT20010000";
	/**
	 * Two affiliate parents, MT2001 and MT2002. Each child shares its parent's first six
	 * characters and varies the next two.
	 */
	public static final String COM_CODE_AFFILIATE_BIGSTAR_GLOBAL_BABY_APP_0_3_YEARS_OLD					= "MT20010100";
	public static final String COM_CODE_AFFILIATE_BIGSTAR_GLOBAL_EDUCATIONAL_APPS_4_7_YEARS_OLD			= "MT20010200";
	public static final String COM_CODE_AFFILIATE_BIGSTAR_GLOBAL_ENTERTAINMENT_ALL_AGES					= "MT20010300";
	public static final String COM_CODE_AFFILIATE_CUBE_ENTERTAINMENT									= "MT20020000";
	public static final String COM_CODE_AFFILIATE_CUBE_ENTERTAINMENT_ALL								= "MT20020100";
	
	
	// BANNER TYPE 코드
	public static final String COM_CODE_BANNER_TYPE_WEB													= "MT21010000";
	/**
	 * Two banner type codes, 01 and 02, under MT21.
	 */
	public static final String COM_CODE_BANNER_TYPE_APP													= "MT21020000";
	
	// BANNER CATEGORY 코드
	public static final String COM_CODE_BANNER_CATEGORY_THE_MAIN										= "MT22010000";
	/**
	 * Four banner category codes, 01 to 04, under MT22. Names are kept as spelled.
	 */
	public static final String COM_CODE_BANNER_CATEGORY_SYOPINGMUL_MAIN									= "MT22020000";
	public static final String COM_CODE_BANNER_CATEGORY_BIGSTAR_GLOBAL_MAIN								= "MT22030000";
	public static final String COM_CODE_BANNER_CATEGORY_CUBE_ENTERTAINMENT_MAIN							= "MT22040000";
	
	
	// STORE 구분 코드
	public static final String COM_CODE_SHOPPING_STORE													= "ST01010000";
	/**
	 * STORE is the parent (ST01010000). ACCESSORIES (…0100) is declared after
	 * COMPLETE_WORKS_PRODUCTS (…0200), so declaration order is not value order.
	 */
	public static final String COM_CODE_SHOPPING_STORE_COMPLETE_WORKS_PRODUCTS							= "ST01010200";
	public static final String COM_CODE_SHOPPING_STORE_ACCESSORIES										= "ST01010100";
	
	
	
	
	/**
	 * Holds a mail address, not a numeric identifier, despite the ID suffix.
	 */
	public static final String EMAIL_ADMIN_ID = "store-admin@mail.example";
	/**
	 * Non-ASCII literal, like the EMAIL_TITLE_* values. The compiler must read this source file in
	 * its real encoding, or these strings become garbled at runtime.
	 */
	public static final String EMAIL_ADMIN_NAME = "관리자";
	/**
	 * Same text as EMAIL_TEMPLETE_FILE_PATH, kept as a separate literal. The two must be changed
	 * together to keep pointing at one folder.
	 */
	public static final String EMAIL_TEMPLETE_FILE						= "C:\\DevHome\\workspace\\KOAPP_WEB\\WebContent\\upload\\email\\";
	
	/**
	 * The user, developer and admin join templates hold the same file name, so all three roles get
	 * one template. Changing one constant gives only that role a different file. Names carry no
	 * directory, so a template folder constant must be prepended.
	 */
	public static final String EMAIL_TEMPLETE_JOIN_AUTH_USER			= "joinAuth_ko.html";
	public static final String EMAIL_TEMPLETE_JOIN_AUTH_DEVELOPER		= "joinAuth_ko.html";
	public static final String EMAIL_TEMPLETE_JOIN_AUTH_ADMIN			= "joinAuth_ko.html";
	/**
	 * Template file name with no directory part, combined with a template folder constant like the
	 * join templates.
	 */
	public static final String EMAIL_TEMPLETE_SHOPCLIENT_URL			= "shopclientUrl_ko.html";
	/**
	 * The three password-find constants also share one file name, with the same per-role rule as
	 * the join templates.
	 */
	public static final String EMAIL_TEMPLETE_PASSWORD_FIND_USER			= "passwordFind_ko.html";
	public static final String EMAIL_TEMPLETE_PASSWORD_FIND_DEVELOPER	= "passwordFind_ko.html";
	public static final String EMAIL_TEMPLETE_PASSWORD_FIND_ADMIN		= "passwordFind_ko.html";
	
	/**
	 * Mail subject texts as non-ASCII literals, so the source-encoding rule noted for
	 * EMAIL_ADMIN_NAME applies to all three titles.
	 */
	public static final String EMAIL_TITLE_JOIN_AUTH					= "KOAPP Store 회원 가입 인증";
	public static final String EMAIL_TITLE_PASSWORD_FIND				= "KOAPP Store 임시 비밀 번호 안내";
	public static final String EMAIL_TITLE_SHOPCLIENT_URL				= "KOAPP Store 모바일 코앱스토어 URL 전송";
}
