/*
 * Turns layout tags and layout resource ids into data-binding objects, and small integer ids into
 * property names. A tag such as "layout/activity_main_0" goes to getLayoutId, which finds the
 * matching layout resource id or returns 0. That id goes to getDataBinder, which calls the static
 * bind method of the binding class for that layout and returns the result, or null if the id is
 * not listed. The 57 nonzero ids that getLayoutId can return are the same 57 ids that
 * getDataBinder's switch handles, so a tag that resolves always has a binder. convertBrIdToString
 * is separate and reads a fixed name array, and no method changes any field.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    /**
     * This is a compile-time constant, so other code that reads it gets the value 15 built in when
     * that code is compiled; if the value changes, that code must be recompiled to see it.
     */
    final static int TARGET_MIN_SDK = 15;

    /**
     * The constructor sets no fields and the class has no instance state, so every instance
     * behaves the same and one can be shared.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the generated binding class for layoutId and returns what that class's bind(view,
     * bindingComponent) makes. The view is passed on unchanged and is expected to be the root
     * inflated from that same layout, because each bind call reads the structure of its own
     * layout. An id that is not listed gets null, not an exception. This covers the 0 that
     * getLayoutId returns for an unknown tag, as long as no layout id is 0.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java requires each case label to be a constant expression, so every R.layout field used
        // here must be a compile-time constant int. If two layouts had the same id, the duplicate
        // labels would stop compilation rather than pick one of them quietly.
        switch(layoutId) {
            case  vn.evnoro.admin.R.layout.activity_catalogue_detail:
                // Each case follows one pattern: it passes view and bindingComponent unchanged to
                // the bind method of the class named after the layout. Cases are matched by value,
                // so their order has no effect. A new layout needs a case here and a matching tag
                // case in getLayoutId, or its tag can never reach a binder.
                return vn.evnoro.admin.databinding.ActivityCatalogueDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_factory:
                return vn.evnoro.admin.databinding.ActivityFactoryBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_info_account:
                return vn.evnoro.admin.databinding.ActivityInfoAccountBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_login:
                return vn.evnoro.admin.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_main:
                return vn.evnoro.admin.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_order_detail:
                return vn.evnoro.admin.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_payment_detail:
                return vn.evnoro.admin.databinding.ActivityPaymentDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_permission:
                return vn.evnoro.admin.databinding.ActivityPermissionBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.activity_splash_screen:
                return vn.evnoro.admin.databinding.ActivitySplashScreenBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.categories_tab:
                return vn.evnoro.admin.databinding.CategoriesTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.deposit_tab:
                return vn.evnoro.admin.databinding.DepositTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.dialog_choose_area:
                return vn.evnoro.admin.databinding.DialogChooseAreaBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.dialog_filter:
                return vn.evnoro.admin.databinding.DialogFilterBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.dialog_login:
                return vn.evnoro.admin.databinding.DialogLoginBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.dialog_permission_finish_confirm:
                return vn.evnoro.admin.databinding.DialogPermissionFinishConfirmBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.dialog_section_property_choose:
                return vn.evnoro.admin.databinding.DialogSectionPropertyChooseBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.factory_tab:
                return vn.evnoro.admin.databinding.FactoryTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_area_permission:
                return vn.evnoro.admin.databinding.FragmentAreaPermissionBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_catalogue_detail:
                return vn.evnoro.admin.databinding.FragmentCatalogueDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_catalogue_full_detail:
                return vn.evnoro.admin.databinding.FragmentCatalogueFullDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_cate_permission:
                return vn.evnoro.admin.databinding.FragmentCatePermissionBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_categories:
                return vn.evnoro.admin.databinding.FragmentCategoriesBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_factory:
                return vn.evnoro.admin.databinding.FragmentFactoryBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_factory_accepted:
                return vn.evnoro.admin.databinding.FragmentFactoryAcceptedBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_factory_detail:
                return vn.evnoro.admin.databinding.FragmentFactoryDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_factory_waiting_accept:
                return vn.evnoro.admin.databinding.FragmentFactoryWaitingAcceptBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_list_user:
                return vn.evnoro.admin.databinding.FragmentListUserBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_login:
                return vn.evnoro.admin.databinding.FragmentLoginBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_main:
                return vn.evnoro.admin.databinding.FragmentMainBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_order:
                return vn.evnoro.admin.databinding.FragmentOrderBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_order_detail:
                return vn.evnoro.admin.databinding.FragmentOrderDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_order_main:
                return vn.evnoro.admin.databinding.FragmentOrderMainBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_payment_detail:
                return vn.evnoro.admin.databinding.FragmentPaymentDetailBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_payment_list:
                return vn.evnoro.admin.databinding.FragmentPaymentListBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_payment_main:
                return vn.evnoro.admin.databinding.FragmentPaymentMainBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_product_payment:
                return vn.evnoro.admin.databinding.FragmentProductPaymentBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_product_wait_quotation:
                return vn.evnoro.admin.databinding.FragmentProductWaitQuotationBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_profile:
                return vn.evnoro.admin.databinding.FragmentProfileBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_review_product_quotation_from_factory:
                return vn.evnoro.admin.databinding.FragmentReviewProductQuotationFromFactoryBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_select_factory_quotation:
                return vn.evnoro.admin.databinding.FragmentSelectFactoryQuotationBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_transaction:
                return vn.evnoro.admin.databinding.FragmentTransactionBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_user_create:
                return vn.evnoro.admin.databinding.FragmentUserCreateBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.fragment_user_permission:
                return vn.evnoro.admin.databinding.FragmentUserPermissionBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.item_factory_quotation_product:
                return vn.evnoro.admin.databinding.ItemFactoryQuotationProductBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.item_list_user:
                return vn.evnoro.admin.databinding.ItemListUserBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.item_profile:
                return vn.evnoro.admin.databinding.ItemProfileBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.item_section_of_product_from_factory:
                return vn.evnoro.admin.databinding.ItemSectionOfProductFromFactoryBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.item_section_property_choose:
                return vn.evnoro.admin.databinding.ItemSectionPropertyChooseBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.layout_item_extra_material:
                return vn.evnoro.admin.databinding.LayoutItemExtraMaterialBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.layout_item_product:
                return vn.evnoro.admin.databinding.LayoutItemProductBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.layout_item_section_product:
                return vn.evnoro.admin.databinding.LayoutItemSectionProductBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.layout_sliding:
                return vn.evnoro.admin.databinding.LayoutSlidingBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.line_view:
                return vn.evnoro.admin.databinding.LineViewBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.payment_tab:
                return vn.evnoro.admin.databinding.PaymentTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.profile_tab:
                return vn.evnoro.admin.databinding.ProfileTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.quotation_tab:
                return vn.evnoro.admin.databinding.QuotationTabBinding.bind(view, bindingComponent);
            case  vn.evnoro.admin.R.layout.toolbar_profile:
                return vn.evnoro.admin.databinding.ToolbarProfileBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matched, for example an id from another resource type or a
        // layout that has no binding class. Callers must check for null before using the result.
        return null;
    }

    /**
     * This overload for an array of root views returns null for every layoutId and every array,
     * including null or empty ones. Any caller that uses it gets no binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Maps a root view tag to its layout resource id and returns 0 when the tag is null or
     * unknown. The tag's hash picks one case, and a full equals check inside that case confirms
     * the match. For example, "layout/fragment_order_0" hashes to the value in its case label,
     * equals succeeds, and R.layout.fragment_order is returned. Only tags ending in "_0" appear,
     * so "layout/fragment_order_1" fails equals wherever its hash lands and the method returns 0.
     */
    int getLayoutId(String tag) {
        // The null check has to come first, because calling hashCode on a null tag would throw a
        // NullPointerException. A missing tag gives the same 0 as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Hashing once lets one int switch choose among 57 cases instead of running up to 57
        // string comparisons. Each case label is the hashCode of the string its case compares
        // against, so a tag can reach only the one case that could match it.
        final int code = tag.hashCode();
        // A hash match alone is not enough, because different strings can have the same hashCode.
        // The equals check in each case turns a collision into a miss instead of a wrong layout
        // id. Case labels must be distinct constants, so the label values have to stay unique if
        // more tags are added.
        switch(code) {
            case -1752684954: {
                // The comparison is exact and case-sensitive: surrounding spaces, a different
                // prefix or different letter case all fail here and lead to 0.
                if(tag.equals("layout/dialog_section_property_choose_0")) {
                    return vn.evnoro.admin.R.layout.dialog_section_property_choose;
                }
                // When the hash matches but the string does not, this break leaves the switch and
                // the method falls through to return 0. No other case is tried, because no other
                // label can equal this hash.
                break;
            }
            case -1713553435: {
                if(tag.equals("layout/fragment_transaction_0")) {
                    return vn.evnoro.admin.R.layout.fragment_transaction;
                }
                break;
            }
            case -1630465166: {
                if(tag.equals("layout/fragment_catalogue_full_detail_0")) {
                    return vn.evnoro.admin.R.layout.fragment_catalogue_full_detail;
                }
                break;
            }
            case -1532186165: {
                if(tag.equals("layout/profile_tab_0")) {
                    return vn.evnoro.admin.R.layout.profile_tab;
                }
                break;
            }
            case -1446553997: {
                if(tag.equals("layout/item_profile_0")) {
                    return vn.evnoro.admin.R.layout.item_profile;
                }
                break;
            }
            case -1440922828: {
                if(tag.equals("layout/dialog_choose_area_0")) {
                    return vn.evnoro.admin.R.layout.dialog_choose_area;
                }
                break;
            }
            case -1413993878: {
                if(tag.equals("layout/layout_item_section_product_0")) {
                    return vn.evnoro.admin.R.layout.layout_item_section_product;
                }
                break;
            }
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return vn.evnoro.admin.R.layout.fragment_login;
                }
                break;
            }
            case -985887980: {
                if(tag.equals("layout/fragment_main_0")) {
                    return vn.evnoro.admin.R.layout.fragment_main;
                }
                break;
            }
            case -789687898: {
                // The longest tag is still checked in full by equals, so the cost of a lookup
                // depends on the tag's length, not on how many layouts are listed.
                if(tag.equals("layout/fragment_review_product_quotation_from_factory_0")) {
                    return vn.evnoro.admin.R.layout.fragment_review_product_quotation_from_factory;
                }
                break;
            }
            case -360516864: {
                if(tag.equals("layout/deposit_tab_0")) {
                    return vn.evnoro.admin.R.layout.deposit_tab;
                }
                break;
            }
            case -347136408: {
                if(tag.equals("layout/categories_tab_0")) {
                    return vn.evnoro.admin.R.layout.categories_tab;
                }
                break;
            }
            case -302822308: {
                if(tag.equals("layout/line_view_0")) {
                    return vn.evnoro.admin.R.layout.line_view;
                }
                break;
            }
            case -290826121: {
                if(tag.equals("layout/fragment_user_create_0")) {
                    return vn.evnoro.admin.R.layout.fragment_user_create;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return vn.evnoro.admin.R.layout.activity_login;
                }
                break;
            }
            case -226720063: {
                if(tag.equals("layout/fragment_factory_detail_0")) {
                    return vn.evnoro.admin.R.layout.fragment_factory_detail;
                }
                break;
            }
            case -107801662: {
                if(tag.equals("layout/fragment_catalogue_detail_0")) {
                    return vn.evnoro.admin.R.layout.fragment_catalogue_detail;
                }
                break;
            }
            case -59472376: {
                if(tag.equals("layout/fragment_area_permission_0")) {
                    return vn.evnoro.admin.R.layout.fragment_area_permission;
                }
                break;
            }
            case 44895248: {
                if(tag.equals("layout/activity_factory_0")) {
                    return vn.evnoro.admin.R.layout.activity_factory;
                }
                break;
            }
            case 112059339: {
                if(tag.equals("layout/activity_permission_0")) {
                    return vn.evnoro.admin.R.layout.activity_permission;
                }
                break;
            }
            case 193896795: {
                if(tag.equals("layout/dialog_filter_0")) {
                    return vn.evnoro.admin.R.layout.dialog_filter;
                }
                break;
            }
            case 242152611: {
                if(tag.equals("layout/activity_catalogue_detail_0")) {
                    return vn.evnoro.admin.R.layout.activity_catalogue_detail;
                }
                break;
            }
            case 342239031: {
                if(tag.equals("layout/fragment_categories_0")) {
                    return vn.evnoro.admin.R.layout.fragment_categories;
                }
                break;
            }
            case 371863144: {
                if(tag.equals("layout/dialog_login_0")) {
                    return vn.evnoro.admin.R.layout.dialog_login;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return vn.evnoro.admin.R.layout.activity_main;
                }
                break;
            }
            case 569244846: {
                if(tag.equals("layout/quotation_tab_0")) {
                    return vn.evnoro.admin.R.layout.quotation_tab;
                }
                break;
            }
            case 649469714: {
                if(tag.equals("layout/fragment_payment_list_0")) {
                    return vn.evnoro.admin.R.layout.fragment_payment_list;
                }
                break;
            }
            case 670407021: {
                if(tag.equals("layout/fragment_payment_main_0")) {
                    return vn.evnoro.admin.R.layout.fragment_payment_main;
                }
                break;
            }
            case 682081309: {
                // Like every other case, this one returns an id that getDataBinder also lists, so
                // a tag that resolves here can always be bound.
                if(tag.equals("layout/item_section_of_product_from_factory_0")) {
                    return vn.evnoro.admin.R.layout.item_section_of_product_from_factory;
                }
                break;
            }
            case 712623210: {
                if(tag.equals("layout/fragment_factory_waiting_accept_0")) {
                    return vn.evnoro.admin.R.layout.fragment_factory_waiting_accept;
                }
                break;
            }
            case 712916913: {
                if(tag.equals("layout/toolbar_profile_0")) {
                    return vn.evnoro.admin.R.layout.toolbar_profile;
                }
                break;
            }
            case 721821578: {
                if(tag.equals("layout/fragment_user_permission_0")) {
                    return vn.evnoro.admin.R.layout.fragment_user_permission;
                }
                break;
            }
            case 774342246: {
                if(tag.equals("layout/activity_payment_detail_0")) {
                    return vn.evnoro.admin.R.layout.activity_payment_detail;
                }
                break;
            }
            case 782546341: {
                if(tag.equals("layout/fragment_order_main_0")) {
                    return vn.evnoro.admin.R.layout.fragment_order_main;
                }
                break;
            }
            case 933236179: {
                if(tag.equals("layout/fragment_list_user_0")) {
                    return vn.evnoro.admin.R.layout.fragment_list_user;
                }
                break;
            }
            case 956293224: {
                if(tag.equals("layout/payment_tab_0")) {
                    return vn.evnoro.admin.R.layout.payment_tab;
                }
                break;
            }
            case 974900439: {
                if(tag.equals("layout/fragment_factory_accepted_0")) {
                    return vn.evnoro.admin.R.layout.fragment_factory_accepted;
                }
                break;
            }
            case 1014568367: {
                if(tag.equals("layout/fragment_select_factory_quotation_0")) {
                    return vn.evnoro.admin.R.layout.fragment_select_factory_quotation;
                }
                break;
            }
            case 1022135404: {
                if(tag.equals("layout/factory_tab_0")) {
                    return vn.evnoro.admin.R.layout.factory_tab;
                }
                break;
            }
            case 1068949829: {
                if(tag.equals("layout/fragment_payment_detail_0")) {
                    return vn.evnoro.admin.R.layout.fragment_payment_detail;
                }
                break;
            }
            case 1115144893: {
                if(tag.equals("layout/fragment_product_payment_0")) {
                    return vn.evnoro.admin.R.layout.fragment_product_payment;
                }
                break;
            }
            case 1338638929: {
                if(tag.equals("layout/item_factory_quotation_product_0")) {
                    return vn.evnoro.admin.R.layout.item_factory_quotation_product;
                }
                break;
            }
            case 1460653949: {
                if(tag.equals("layout/fragment_order_detail_0")) {
                    return vn.evnoro.admin.R.layout.fragment_order_detail;
                }
                break;
            }
            case 1509509342: {
                if(tag.equals("layout/activity_order_detail_0")) {
                    return vn.evnoro.admin.R.layout.activity_order_detail;
                }
                break;
            }
            case 1559795907: {
                if(tag.equals("layout/dialog_permission_finish_confirm_0")) {
                    return vn.evnoro.admin.R.layout.dialog_permission_finish_confirm;
                }
                break;
            }
            case 1600631759: {
                if(tag.equals("layout/layout_sliding_0")) {
                    return vn.evnoro.admin.R.layout.layout_sliding;
                }
                break;
            }
            case 1618386449: {
                if(tag.equals("layout/fragment_factory_0")) {
                    return vn.evnoro.admin.R.layout.fragment_factory;
                }
                break;
            }
            case 1661505432: {
                if(tag.equals("layout/activity_info_account_0")) {
                    return vn.evnoro.admin.R.layout.activity_info_account;
                }
                break;
            }
            case 1702267843: {
                if(tag.equals("layout/layout_item_extra_material_0")) {
                    return vn.evnoro.admin.R.layout.layout_item_extra_material;
                }
                break;
            }
            case 1753250225: {
                if(tag.equals("layout/item_section_property_choose_0")) {
                    return vn.evnoro.admin.R.layout.item_section_property_choose;
                }
                break;
            }
            case 1759080661: {
                if(tag.equals("layout/fragment_order_0")) {
                    return vn.evnoro.admin.R.layout.fragment_order;
                }
                break;
            }
            case 1772897430: {
                if(tag.equals("layout/item_list_user_0")) {
                    return vn.evnoro.admin.R.layout.item_list_user;
                }
                break;
            }
            case 1814340106: {
                if(tag.equals("layout/activity_splash_screen_0")) {
                    return vn.evnoro.admin.R.layout.activity_splash_screen;
                }
                break;
            }
            case 1852499590: {
                if(tag.equals("layout/fragment_cate_permission_0")) {
                    return vn.evnoro.admin.R.layout.fragment_cate_permission;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return vn.evnoro.admin.R.layout.fragment_profile;
                }
                break;
            }
            case 2041357613: {
                if(tag.equals("layout/fragment_product_wait_quotation_0")) {
                    return vn.evnoro.admin.R.layout.fragment_product_wait_quotation;
                }
                break;
            }
            case 2121527108: {
                if(tag.equals("layout/layout_item_product_0")) {
                    return vn.evnoro.admin.R.layout.layout_item_product;
                }
                break;
            }
        }
        // Reached when the hash matched no label or the equals check in the matched case failed.
        // The 0 goes on to getDataBinder, which returns null for it as long as no layout id is 0.
        return 0;
    }

    /**
     * Treats id as an index into InnerBrLookup.sKeys and returns the name stored there. With the
     * array shown, 0 gives "_all", 2 gives "name" and 7 gives "visible", while 8 and -1 both give
     * null. Callers must handle null for any id outside 0 to 7.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked, so a negative id or one past the end returns null instead of
        // throwing ArrayIndexOutOfBoundsException. The upper bound is read from the array each
        // time, so it follows the array's length if entries are added.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * A nested static class holds the name table, so the array is built only when
     * convertBrIdToString first reads sKeys. That follows Java's rule of initializing a class on
     * first access to its static field.
     */
    private static class InnerBrLookup {
        /**
         * Each name's position is its id, so the order is the mapping. Putting a new name anywhere
         * but the end, or removing one, shifts every id after it and makes convertBrIdToString
         * return the wrong name for ids set up against the old order.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"item"
            ,"name"
            ,"product"
            ,"quantity"
            ,"size"
            ,"time"
            ,"visible"};
    }
}
