/*
 * Central list of server address parts: a site root, the API base built from it, and a set of
 * endpoint names. As interface fields they are all implicitly public, static and final, so any
 * class can read them directly or by implementing the interface.
 */
package com.selnotec.restrokings.Servercommunication;

public interface WebServiceDetails {
     /**
      * The backend's site root, from the system property "restrokings.site" (a run or a test points
      * the whole app at a backend on this machine with it); the payment gateway's callback URLs and
      * the RSA-key URL lie on it outside index.php. Read at run time, so it is not inlined.
      */
     String SITE_URL = System.getProperty("restrokings.site", "https://food-service.example/");

     /**
      * Built from SITE_URL, so it is not a compile-time constant either and follows the property
      * at run time; no separator is added, so the root must end in "/" for the join to form a
      * path.
      */
     String WS_URL = SITE_URL + "index.php/api_restaurant/";

    /**
     * From here on each value is a bare action name with no slash or host; WS_URL + User_Login
     * gives SITE_URL followed by "index.php/api_restaurant/customer_login_submit". These literals
     * are compile-time constants and are copied into the classes that use them, so editing one
     * needs those classes recompiled.
     */
    String Facebook_Login ="facebook_submit";
    String Gmail_Login ="gmail_submit";

    String User_Login ="customer_login_submit";


    String Send_verification_code ="send_verification_code";
    String Check_verification_codeApi ="check_verification_code";
    String Resend_otp ="resend_verification_code";
    String Customer_registration ="customer_registration";
    String Collections = "collections";
    String Cafe_details = "cafe_details";

    String Recommendent = "recommended_restaurant";
    String Favorite_Cuisions = "cuisines";
    String Restaurant_food_item = "restaurant_food_item";
    String Popular_Brands_Details = "popular_brands_outlets_details";
    String Popular_Brands_List = "popular_brands_outlets";
    String Restaurant_Detail = "restaurant_detail";
    String promo_code = "promo_code";
    /**
     * The value, not the constant name, is what reaches the server: apply_promo_code holds
     * "apply_promo_code_new", and apply_offer, Delivery_Boy, user_profile and catering_booking
     * likewise differ from their strings, so search by value when tracing an endpoint.
     */
    String apply_promo_code = "apply_promo_code_new";
    String book_a_table = "book_a_table";
    String get_forgot_password_code = "get_forgot_password_code";
    String apply_offer = "apply_auto_promo_code";
    String set_new_password = "set_new_password";
    String all_offers = "all_offers";
    String get_search_data = "get_search_data";
    String rating = "restaurant_rating";
    String check_rating = "check_rating";
    String Delivery_Boy = "for_customer_lat_lng";
    String Delevry_Status = "delivery_status";
    String recent_tocken_message = "recent_tocken_message";
    String submit_tocken_message = "submit_tocken_message";
    String Order_detail_submit = "order_detail_submit";
    String Logout = "customer_logout";

    /**
     * Values are used character for character, so changing one, even only to respell it, changes
     * the address requested.
     */
    String Restaurent_menu_list = "restaurent_menu_list";
    String View_Oreder = "view_order";
    String Popular_brand = "popular_brand";

    String all_offers_new = "all_offers_new";


    String restro_wallet= "wallet";
    String restro_send = "send_money";

    String paytm_checksum = "paytm_checksum";

    String paytm_app_response = "paytm_app_response";

    String paytm_cancel_transaction = "paytm_cancel_transaction";

    String customer_case_submit = "customer_case_submit";

    String cc_master = "cc_master";

    String apply_promo_code_final = "apply_promo_code_final";

    String resend_member_verify_code = "resend_member_verify_code";
    String check_min_order_amount = "check_min_order_amount";
    String razorpay_app_response = "razorpay_app_response";

    String support = "support";

    String collections_restaurant = "collections_restaurant";
    String check_member_verification_code = "check_member_verification_code";

    /**
     * Sits beside order_detail_submit as a separate action; the same holds for get_delivery_charge
     * with get_delivery_charge_new and apply_promo_code with apply_promo_code_final, so each pair
     * names two endpoints, not one renamed.
     */
    String order_detail_submit_new = "order_detail_submit_new";
    String track_your_order = "track_your_order";
    String user_profile = "get_customer";
    String cloud_kitchen_promo_code = "cloud_kitchen_promo_code";
    String get_restaurant_data = "get_restaurant_data";

    String cloud_kitchen_order_submit = "cloud_kitchen_order_submit";

    String cloud_kitchen_menu_chart = "cloud_kitchen_menu_chart";
    String restaurant_menu_chart = "restaurant_menu_chart";

    String wallet_pay_otp = "wallet_pay_otp";
    String book_an_event = "book_an_event";
    String get_event_booking_data = "get_event_booking_data";
    String event_type = "event_type";
    String catering_booking = "book_a_caterer";


    String get_booking_time = "get_booking_time";

    String wallet_transaction = "wallet_transaction";
    String event_check_verification_code = "event_check_verification_code";
    String event_resend_member_verify_code = "event_resend_member_verify_code";

    String get_advertisement = "get_advertisement";

    String restaurant_delivery_type = "restaurant_delivery_type";
    String razorpay_app_response_pay_online = "razorpay_app_response_pay_online";
    String get_managers_list = "get_managers_list";

    String get_cloud_kitchen_food_item = "get_cloud_kitchen_food_item";
    String get_cloud_kitchen_history = "get_cloud_kitchen_history";
    String get_cloud_kitchen_delivery_charge = "get_cloud_kitchen_delivery_charge";

    String get_search_cloud_kitchen = "get_search_cloud_kitchen";
    String get_home_page_cloud_kichen = "get_home_page_cloud_kichen";
    String get_home_page_collections = "get_home_page_collections";

    String get_cloud_kichen_category = "get_cloud_kichen_category";

    String get_delivery_category = "get_delivery_category";

    String get_delivery_charge = "get_delivery_charge";
    String get_delivery_charge_new = "get_delivery_charge_new";
    String start_wallet_transaction = "start_wallet_transaction";
    String wallet_transaction_tmp = "wallet_transaction_tmp";
    String pay_from_wallet = "pay_from_wallet";


    String get_food_distribution = "get_food_distribution";
    String get_food_item_for_food_distribution = "get_food_item_for_food_distribution";
    String submit_food_distribution = "submit_food_distribution";
    String food_delivered_to_room = "food_delivered_to_room";

    String theme_type = "theme_type";

    String get_user_history = "get_user_history";

}
