/*
 * Holds the app's server addresses: a few mutable base URLs that a system property can re-point at
 * another host, and a long list of endpoint constants, each built by appending a fixed path to one
 * of those bases. Everything happens once, during class initialization, in textual order. The base
 * fields are assigned first, then the static block rewrites them, and only then are the final
 * endpoint strings concatenated, so each endpoint carries the rewritten host. The payment and
 * timeout settings sit alongside as plain values that the rewrite never touches.
 */
package com.IxraRen;

public class CHTTPAddress {
    /**
     * These three ints are plain mutable values; no URL is derived from them, and the static block
     * leaves them as given.
     */
    public static int VOLLEY_TIME_OUT =1000;
	public static int RETRY_POLICY =40000;
	public static int RETRY_POLICY_2 =200000;
    /**
     * The only base on plain http; the rewrite pattern accepts both http and https, so this base
     * is re-pointed like the others.
     */
    public static String S3BUCKET_URL="http://static-bucket.example/";
	/**
	 * Ends in '?' so that a query string can be appended directly; the rewrite keeps that tail
	 * because its match stops at the first '/' or '?'.
	 */
	public static String SERVER_SURL = "https://carpool.example/?";
	public static String SERVICES_URL = "https://carpool.example/services";
	public static String SERVICES_V2_URL = "https://carpool.example/apiv2";
	public static String OFFICE_SURL = "https://carpool.example";
	public static String SHARE_SURL = "https://carpool.example/?ref_code=";
    public static String STATIC_URL="https://carpool.example/static";
	/**
	 * Private, and reachable from outside only through URL_RESPONSIVE_SOS, which copies it after
	 * the static block has run; the trailing '?' leaves room for a query string.
	 */
	private static String SOS_RESPONSIVE = "https://carpool.example/userlocation?";

	/**
	 * The one setting for the server: the system property "ixraren.server" (e.g.
	 * http://127.0.0.1:8080) replaces the scheme and host of every base above, path and query kept;
	 * unset, they stay as given. It is read here, before the URLs below are built from the bases.
	 */
	static {
		// The static block must stay above the first endpoint constant, because Java runs static
		// initializers in textual order. If it were moved below, every endpoint would be built
		// from the original host and only the bases would be rewritten. For the same reason,
		// reassigning a base after class loading leaves the final endpoints unchanged.
		S3BUCKET_URL = onServer(S3BUCKET_URL);
		SERVER_SURL = onServer(SERVER_SURL);
		SERVICES_URL = onServer(SERVICES_URL);
		SERVICES_V2_URL = onServer(SERVICES_V2_URL);
		OFFICE_SURL = onServer(OFFICE_SURL);
		SHARE_SURL = onServer(SHARE_SURL);
		STATIC_URL = onServer(STATIC_URL);
		SOS_RESPONSIVE = onServer(SOS_RESPONSIVE);
	}

	private static String onServer(String base) {
		String server = System.getProperty("ixraren.server");
		return server == null || server.isEmpty() ? base : base.replaceFirst("^https?://[^/?]+", server);
	}
	
	/**
	 * The payment settings are outside the rewrite: PAYTM_CALLBACK_URL keeps its host whatever the
	 * property says, and a caller appends an order id after its trailing 'ORDER_ID='.
	 */
	public static String PAYTM_MID="YOUR_PAYTM_MERCHANT_ID";
	public static String PAYTM_CALLBACK_URL="https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=";
	public static String PAYTM_INDUST_ID="Retail110";
	public static String PAYTM_CHNNL_ID="WAP";
	public static String PAYTM_WEBSITE="DEFAULT";

    /**
     * The only compile-time constant among these environment values; being final and initialized
     * with a literal, it is inlined into any class that reads it.
     */
    public static final String mAppEnv = "LIVE";


    /**
     * These two start as null and are assigned nowhere in this class, so a reader gets null unless
     * some caller sets them first.
     */
    public static String PAYTM_GENERATE_CHECKSUM;
    public static String PAYTM_VERIFY_CHECKSUM;


	public static final String URL_OWNERINFO=SERVICES_URL+"/pool/getmyrides";
	public static final String URL_OLD_RIDE_HISTORY=SERVICES_URL+"/pool/getmyrideshistory";
	public static final String URL_ONGOING_RIDE_HISTORY=SERVICES_URL+"/pool/getmyongoingrideshistory";
	public static final String URL_NEEDPOOL=SERVICES_URL+"/pool/create";
	public static final String URL_PERSONALINFOUPDATE=SERVICES_URL+"/user/profile";
	/**
	 * The one endpoint built on SERVICES_V2_URL; every other account and profile call here goes
	 * through SERVICES_URL.
	 */
	public static final String URL_UPDATE_PROFILE=SERVICES_V2_URL+"/user/createprofile";
	public static final String URL_SIGNUP=SERVICES_URL+"/user/createaccount";
	public static final String URL_FBIMAGE=SERVICES_URL+"/user/getfbuserslist";
	public static final String URL_USERLAUNCHDETAILS=SERVICES_URL+"/user/getrelaunchdetails";
	public static final String URL_FEEDBACK=SERVICES_URL+"/support/contactmessage";
	public static final String URL_CITY_CONTACT=SERVICES_URL+"/support/citycontact";
	public static final String URL_VERIFY=SERVICES_URL+"/sms/verify";
	public static final String URL_RESEND=SERVICES_URL+"/sms/resendcode";
	public static final String URL_FBSIGNIN=SERVICES_URL+"/user/fblogin";
	public static final String SURL_LOGIN=SERVICES_URL+"/user/ralogin";
	public static final String SURL_FORGOTPASSWORD=SERVICES_URL+"/user/forgotpassword";
	public static final String SURL_CHANGEPASSWORD=SERVICES_URL+"/user/changepassword";
	/**
	 * Same path as URL_RESET_PASSWORD further down; the two are separate strings, so changing one
	 * leaves the other on the old path.
	 */
	public static final String SURL_RESET_PASSWORD=SERVICES_URL+"/user/resetpassword";

	public static final String SURL_VERIFY_CAB_USER=SERVICES_URL+"/user/verifycabuser";
	public static final String SURL_VERIFY_OTP=SERVICES_URL+"/auth/login";

	public static final String SURL_STATICPAGES=SERVICES_URL+"/support/getstaticpage";
	public static final String SURL_SETGROUPVISIBILTY=SERVICES_URL+"/user/setgroupvisibility";

    public static final String SURL_GETPENDINGREQUEST=SERVICES_URL+"/requests/getpendingrequests";

	public static final String SURL_GROUPRIDEDETAILS=SERVICES_URL+"/group/getdetails";
	public static final String SURL_GETUSERGROUP=SERVICES_URL+"/group/getUserGroups";
	public static final String SURL_GROUPREMOVE=SERVICES_URL+"/group/remove";
	public static final String SURL_GROUPJOIN=SERVICES_URL+"/group/groupjoin";
	public static final String SURL_GROUPCANCEL=SERVICES_URL+"/group/canceljoin";
	public static final String SURL_GROUPACCEPTREJECT=SERVICES_URL+"/group/processjoining";
	public static final String SURL_GROUPUNJOIN=SERVICES_URL+"/group/unjoin";
	public static final String SURL_GROUPINVITE=SERVICES_URL+"/group/invite";
	/**
	 * Built on STATIC_URL and ending in '/', so that a name can be appended to form a file address
	 * under the static host.
	 */
	public static final String SURL_GETGROUPIMAGE=STATIC_URL+"/groups/";

	public static final String SURL_SURL_GETGROUPDETAIL=SERVICES_URL+"/pool/getdetails";
	public static final String SURL_SURL_GET_MEMBER_DETAIL=SERVICES_URL+"/pool/getmemberdetails";
	public static final String SURL_SURL_GETUSERCHATFROMHISTORY=SERVICES_URL+"/pool/getusersfrompoolhistory";


	public static final String SURL_GETFAQ=SERVICES_URL+"/support/getfaqhtml";
	public static final String SURL_GETTESTIMONIALS=SERVICES_URL+"/support/gettestimonial";

	public static final String SURL_PRICELIST=SERVICES_URL+"/taxiride/gettaxitypepricelist";
	public static final String SURL_TAXICREATE=SERVICES_URL+"/taxiride/create";
	public static final String URL_TAXIJOIN=SERVICES_URL+"/taxiride/jointaxiride";
	public static final String URL_UNJOINTAXI=SERVICES_URL+"/taxiride/unjointaxiride";
	public static final String URL_ACCEPTTAXI=SERVICES_URL+"/taxiride/acceptfriendrequest";
	public static final String URL_REJECTTAXI=SERVICES_URL+"/taxiride/rejectfriendrequest";

	public static final String SURL_SURL_GET_TAXIDETAIL=SERVICES_URL+"/pool/gettaxidetails";

	public static final String SURL_GETOFFICEELIST=SERVICES_URL+"/officegroups/getofficegroup";
	public static final String SURL_GETMYOFFICEELIST=SERVICES_URL+"/officegroups/getmygroups";
	public static final String UPDATEOFFICEE=SERVICES_URL+"/officegroups/updateofficegroup";
	/**
	 * Same path as SURL_GROUPRIDEDETAILS, and SURL_SURL_GETTAXIDETAIL on the next line repeats
	 * SURL_SURL_GET_TAXIDETAIL; each pair has to be kept in step by hand.
	 */
	public static final String SURL_OFFICEMEMBERLIST=SERVICES_URL+"/group/getdetails";
	public static final String SURL_SURL_GETTAXIDETAIL=SERVICES_URL+"/pool/gettaxidetails";

	public static final String URL_PENDREQUESTNEW=SERVICES_URL+"/pool/pendingrequest";


	public static final String URL_CREATEROUTEREQUEST=SERVICES_URL+"/routes/routecreate";
	public static final String URL_EMAILVERIFICATION=SERVICES_URL+"/user/resendemail";
    public static final String URL_SECONDARY_EMAILVERIFICATION=SERVICES_URL+"/user/resendsecemail";

	public static final String URL_UPDATERIDE=SERVICES_URL+"/pool/updatepool";
	public static final String URL_REQUESTPOUTEPRICE=SERVICES_URL+"/routes/getplandetail";

	/**
	 * Same path as URL_UPDATERIDE above.
	 */
	public static final String URL_UPDATEPOOL=SERVICES_URL+"/pool/updatepool";
	public static final String URL_ROUTEUNJOIN=SERVICES_URL+"/routes/routeunjoin";

	/**
	 * Built on OFFICE_SURL, which has no path of its own, so the result is the host followed by
	 * '/workplace/', with the trailing '/' left for a further segment.
	 */
	public static final String URL_GETOFFICEURL=OFFICE_SURL+"/workplace/";

    public static final String URL_UPDATE_NOTIFICATION_COUNT=SERVICES_URL+"/notification/updatestatusnoti";

    public static final String URL_ROUTE_JOIN=SERVICES_URL+"/routegroup/joincroute";
    public static final String URL_ROUTE_RIDE_CREATE=SERVICES_URL+"/routegroup/createrouteride";


    public static final String URL_EXISTING_EMAIL_CHECK=SERVICES_URL+"/user/isemailexistcheck";
    public static final String URL_EXISTING_MOBIIL_CHECK=SERVICES_URL+"/user/ismobileexistcheck";
	public static final String URL_SEND_OTP_FOR_LOGIN=SERVICES_URL+"/auth/getotp";

	public static final String URL_ADD_ADMIN=SERVICES_URL+"/group/addadmintogroup";

	public static final String URL_WORK_ADDRESS=SERVICES_URL+"/officegroups/getuserwploc";
	public static final String SURL_SET_HOMELOCATION=SERVICES_URL+"/officegroups/sethomelocation";


	public static final String URL_GET_RIDESCOST=SERVICES_URL+"/vehicle/getrideconfigdata";

	public static final String URL_RESPONSE_PAYMENT=SERVICES_URL+"/subscriptions/updatetransactoin";
	public static final String URL_SAVE_WORKLOCATION=SERVICES_URL+"/officegroups/setworkplacelocation";
	public static final String URL_SET_DEFAULT_VAHICLES=SERVICES_URL+"/vehicle/setdefaultvehicle";
	public static final String URL_GET_USER_POINTS=SERVICES_URL+"/user/getuserpoints";
	public static final String URL_GET_USER_APPLY_COUPON=SERVICES_URL+"/taxiride/applycoupon";

	public static final String URL_GET_DISTANCE_URL=SERVICES_URL+"/taxiride/directionapi";

    public static final String URL_UPDATE_RIDE_DISTANCE=SERVICES_URL+"/pool/ridepossitionupdate";
    public static final String URL_RIDE_RUNNING_STATUS=SERVICES_URL+"/pool/getriderunningstatus";
    public static final String URL_CREATE_OFFICE_RIDE_NEW=SERVICES_URL+"/officegroups/createofcridenew";
    /**
     * Same path as URL_GET_USER_POINTS.
     */
    public static final String URL_GETPOINTSLIST=SERVICES_URL+"/user/getuserpoints";
    public static final String URL_CHECK_COUPON=SERVICES_URL+"/taxiride/checkcouponusage";
    public static final String URL_CHECK_MY_OFFER=SERVICES_URL+"/subscriptions/promotions";

	public static final String URL_CREATERIDE_NEW=SERVICES_URL+"/anywheres/createridenew";

	public static final String URL_ADD_SOS=SERVICES_URL+"/user/sosmobmailadd";
    public static final String URL_GET_SOS=SERVICES_URL+"/user/getsosmobmail";
	public static final String URL_SEND_SOS=SERVICES_URL+"/pool/rideallysos";
	public static final String URL_SENDCAB_SOS=SERVICES_URL+"/taxiride/cabsos";

	public static final String SURL_GET_EVENT_LIST=SERVICES_URL+"/events/getallevents";


	public static final String URL_DELETE_VEHICLE=SERVICES_URL+"/vehicle/deletevehicle";
	public static final String URL_ALL_VEHICLE=SERVICES_URL+"/vehicle/getallvehicle";

	public static final String URL_NEW_ADD_VEHICLE_INSURANCE=SERVICES_URL+"/vehicle/vehinsurance";
	public static final String URL_NEW_UPDATE_VEHICLE_INSURANCE=SERVICES_URL+"/vehicle/updatevehinsurance";

	public static final String URL_COMPLETED_RIDE_MODIFICATION=SERVICES_URL+"/pool/recreateride";

    public static final String URL_INVITE_RIDE=SERVICES_URL+"/pool/inviteride";
    public static final String URL_CHECK_REFERRAL=SERVICES_URL+"/user/checkrefcode";
    public static final String URL_APPLY_REFERRAL=SERVICES_URL+"/user/addcouponusage";

	public static final String URL_DELETE_SOS_NUMBER=SERVICES_URL+"/user/deletesos";
    public static final String URL_GET_NOTIFICATIONS=SERVICES_URL+"/notification/getnotification";
    public static final String URL_UPDATE_NOTIFICATIONS_STATUS=SERVICES_URL+"/notification/updatenotifactionstatus";

	public static final String SURL_DELETENOTIFICATIONS=SERVICES_URL+"/notification/delete";
	public static final String URL_DELETE_NOTIFICATIONS_ALL=SERVICES_URL+"/notification/deletemultiple";

    public static final String URL_CHAT_SENDMSG=SERVICES_URL+"/pool/addmessagetochat";
    public static final String URL_CHAT_RECEIVEMSG=SERVICES_URL+"/pool/getchatmessage";

	public static final String URL_POOL_RATING_MEMBER=SERVICES_URL+"/pool/setpoolrating";
	public static final String URL_SAVE_USER_ACTIVITY_STATUS=SERVICES_URL+"/user/setuseractivitystatus";

	public static final String URL_SEARCH_WP_NAME=SERVICES_URL+"/officegroups/getofficegroupbynamelike";

	public static final String URL_POOL_ACCEPT_REJECT=SERVICES_URL+"/pool/acceptreject";
	public static final String URL_POOL_UNJOIN=SERVICES_URL+"/pool/unjoin";
	public static final String URL_POOL_DELETE=SERVICES_URL+"/pool/delete";

	public static final String URL_SET_USER_CLICK=SERVICES_URL+"/user/logactivity";
	/**
	 * Takes the private SOS_RESPONSIVE value after the static block has already rewritten it,
	 * since this field is initialized later in textual order.
	 */
	public static final String URL_RESPONSIVE_SOS=SOS_RESPONSIVE;
	public static final String URL_NOTIFICATION_NEW=SERVICES_URL+"/user/getnewnoti";
	public static final String URL_USER_REDEEM_POINTS=SERVICES_URL+"/subscriptions/redeem";
	public static final String URL_USER_DYNAMIC_OFFER_STRING=SERVICES_URL+"/user/getofferstring";
	public static final String URL_GET_REFERRAL_MSG=SERVICES_URL+"/user/getreferralmessage";
	public static final String URL_SEARCH_GROUP_MEMBER=SERVICES_URL+"/group/getgroupmembersearch";

	public static final String URL_RIDE_START_JOINED_MEMBER=SERVICES_URL+"/pool/ridercheckin";
	public static final String URL_RIDE_STOP_JOINED_MEMBER=SERVICES_URL+"/pool/riderstop";
	public static final String URL_RIDE_START_VEHICLE_OWNER=SERVICES_URL+"/pool/driverstart";
	public static final String URL_RIDE_STOP_VEHICLE_OWNER=SERVICES_URL+"/pool/driverstop";

	public static final String URL_CANCELSENTREQUEST=SERVICES_URL+"/pool/cancelrequest";

	public static final String URL_RIDE_CREATE_NEW=SERVICES_URL+"/pool/createride";
	public static final String URL_GET_RIDE_DETAIL=SERVICES_URL+"/pool/ridedetails";
	public static final String URL_GET_POOL_SEARCH=SERVICES_URL+"/pool/searchride";

	public static final String URL_RIDE_JOIN=SERVICES_URL+"/pool/joinride";
	public static final String URL_RIDE_OFFER=SERVICES_URL+"/pool/offerride";

	public static final String URL_ADD_SOS_CONTACTS=SERVICES_URL+"/user/addsos";
	public static final String URL_SOS_DETAILS=SERVICES_URL+"/user/getsosdetails";
 	public static final String URL_RIDE_ACCEPT=SERVICES_URL+"/pool/acceptride";
	public static final String URL_RIDE_DECLINE=SERVICES_URL+"/pool/declineride";

 	public static final String URL_GET_GROUP_BY_DOMAIN=SERVICES_URL+"/officegroups/getofficegroupbydomain";
 	public static final String URL_GET_MY_GROUP=SERVICES_URL+"/officegroups/getmygrouplist";
 	public static final String URL_GET_ALL_GROUP=SERVICES_URL+"/officegroups/getallgrouplist";
	public static final String URL_GET_USER_PROFILE=SERVICES_URL+"/user/getuserprofile";
 	public static final String URL_GET_TRIP_DETAIL=SERVICES_URL+"/pool/tripdetail";
	public static final String URL_GROUP_REQUEST=SERVICES_URL+"/officegroups/addgrouprequest";
	public static final String URL_FB_LOGIN=SERVICES_URL + "/user/facebooklogin";
	public static final String URL_RIDER_DETAILS=SERVICES_URL+"/user/userdetails";
    public static final String URL_POOL_UPDATE=SERVICES_URL+ "/pool/update";

	//get all rides of individual user
	public static final String URL_MY_POOL_RIDES= SERVICES_URL + "/pool/mypoolrides";

	public static final String URL_MY_TAXI_RIDES= SERVICES_URL + "/pool/mytaxirides";

	public static final String URL_GROUP_INVITE= SERVICES_URL + "/group/groupinvite";

    public static final String URL_GROUP_SEARCH= SERVICES_URL + "/officegroups/getgroupsearch";

    public static final String URL_BOOK_CABS= SERVICES_URL + "/taxiride/bookcab";
    public static final String URL_GET_BOOKING_TYPES= SERVICES_URL + "/taxiride/getbookingtypes";
    public static final String URL_GET_CAB_VEHICLES_TYPES= SERVICES_URL + "/taxiride/getcabvehicletypes";
    public static final String URL_TAXI_DETAIL= SERVICES_URL + "/pool/taxidetails";
    public static final String URL_CHECK_COUPON_CODE= SERVICES_URL + "/taxiride/checkcouponavailable";
    public static final String URL_CANCEL_CAB_RIDE=SERVICES_URL+"/taxiride/cancelcab";
    public static final String URL_CAB_PAYMENT_DETAILS=SERVICES_URL+"/taxiride/getbookcabcostdetails";
    public static final String URL_RESET_PASSWORD=SERVICES_URL+"/user/resetpassword";
    public static final String URL_SET_TRUSTED=SERVICES_URL+"/user/checksecemailtrusted";

    public static final String URL_GET_TRUSTED_DATA=SERVICES_URL+"/user/gettrusteddata";
    public static final String URL_GET_TAXI_COUPONS=SERVICES_URL+"/taxiride/getavailablecoupons";
    public static final String URL_GET_REWARDS=SERVICES_URL+"/user/getrewardpoints";
    public static final String URL_GET_REWARDS_USES=SERVICES_URL+"/user/getrewardpercent";
	public static final String URL_GET_WALLET=SERVICES_URL+"/user/getuserwallet";

	public static final String URL_GET_WALLET_DETAILS=SERVICES_URL+"/user/getwalletpoints";

	public static final String URL_ADD_AMOUT_TO_WALLET=SERVICES_URL+"/subscriptions/updatecustwallet";
	public static final String URL_SET_CAB_RATINGS=SERVICES_URL+"/taxiride/setcabrating";
    public static final String URL_GET_MY_CAB_RIDES_COUNT=SERVICES_URL+"/user/getcabridescount";
	public static final String URL_GET_VEHILCES_COUNT=SERVICES_URL+"/vehicle/getvehiclecount";
	/**
	 * Same path as URL_GET_WALLET_DETAILS.
	 */
	public static final String URL_GET_WALLET_INFO=SERVICES_URL+"/user/getwalletpoints";
	public static final String URL_GET_BIZ_DETAILS=SERVICES_URL+"/taxiride/getbizdetails";
    public static final String URL_RANGE_LOCATION=SERVICES_URL+"/taxiride/islocationsincityrange";

    public static final String URL_NOTIFY_CC=SERVICES_URL+"/taxiride/notifymissedleadstocc";

	public static final String URL_DRIVER_CURRENT_LOCATION=SERVICES_URL+"/taxiride/getdrivercurloc";

	public static final String URL_RIDE_CANCEL_REASON = SERVICES_URL+"/partner/getcancelassignedreasons";

	public static final String URL_P2P_CITY = SERVICES_URL+"/get/city-services";

	public static final String URL_All_AIRPORTS = SERVICES_URL+"/get/airports";

	/**
	 * Like every endpoint above, it is fixed at class initialization and does not follow later
	 * changes to SERVICES_URL.
	 */
	public static final String DELETE_ACCOUNT = SERVICES_URL+"/user/deactiveuser";


}
