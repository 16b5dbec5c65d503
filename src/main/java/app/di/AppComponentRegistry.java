package app.di;

import com.valdefen.android.utility.deeplink.landing.LandingPageActivity_GeneratedInjector;

import app.elrivio.ElriVioInjector;
import app.address.handlers.AddressComponent;
import app.ui.updatereceiver.UpdateReceiverInjector;
import app.ui.addonproducts.AddOnProductsComponent;
import app.ui.addnewaddress.AddNewAddressInjector;
import app.ui.dynamicproduct.DynamicProductInjector;
import app.ui.jetaddressselection.JetAddressSelectionInjector;
import app.ui.masterpassotp.MasterpassOtpInjector;
import app.ui.samedeliverydistrict.SameDeliveryDistrictInjector;
import app.ui.chooseaddress.ChooseAddressInjector;
import app.ui.editaddress.EditAddressInjector;
import app.ui.savephone.SavePhoneInjector;
import app.ui.masterpasscardlist.MasterpassCardListInjector;
import app.ui.masterpassaddnewcard.MasterpassAddNewCardInjector;
import app.ui.masterpass3dvalidation.Masterpass3DValidationInjector;
import app.ui.paymentsummary.PaymentSummaryInjector;
import app.ui.jetproductdetail.JetProductDetailInjector;
import app.ui.browser.BrowserComponent;
import app.campaigndetail.CampaignDetailInjector;
import app.campaigns.CampaignsInjector;
import app.category.feed.CategoryInjector;
import app.changepassword.coroutines.ChangePasswordInjector;
import app.forgotpassword.ForgotPasswordInjector;
import app.ui.home.MainInjector;
import app.ui.imagedetail.ImageDetailInjector;
import app.ui.infosetchat.InfosetChatInjector;
import app.login.LoginInjector;
import app.callbacks.MergeAccountInjector;
import app.myaccount.MyAccountActivityInjector;
import app.myorders.MyOrdersInjector;
import app.notification.NotificationInjector;
import app.ui.options.OptionsInjector;
import app.order.detail.OrderDetailInjector;
import app.payment.PaymentCompleteInjector;
import app.fennefen.listeners.FenneFenInjector;
import app.payment.securitybrowser.SecurityBrowserInjector;
import app.photolist.PhotoListPreviewInjector;
import app.photo.PhotoSelectionInjector;
import app.obvavan.ObvaVanPreviewInjector;
import app.photoupload.PhotoUploadInjector;
import app.printtype.PrintTypeInjector;
import app.productdetail.ProductDetailComponent;
import app.ui.productwithtext.ProductWithTextComponent;
import app.profile.tasks.ProfileComponent;
import app.register.RegisterComponent;
import app.relatedproduct.RelatedProductComponent;
import app.di.selectcountry.SelectCountryAndLangInjector;
import app.di.splash.SplashInjector;
import app.ui.tutorial.TutorialInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level component. It implements every activity, receiver and component injector
 * interface listed here, so each base class can cast the object returned by generatedComponent()
 * to its own injector. The cast in a base class's onCreate fails at runtime unless that screen's interface is
 * listed here. Add an interface when you add an injected screen, and remove it when the screen
 * goes away.
 */
public abstract
class AppComponentRegistry implements AddOnProductsComponent,
    AddNewAddressInjector,
    JetAddressSelectionInjector,
    SameDeliveryDistrictInjector,
    DynamicProductInjector,
    MasterpassOtpInjector,
    ChooseAddressInjector,
    EditAddressInjector,
    SavePhoneInjector,
    MasterpassCardListInjector,
    MasterpassAddNewCardInjector,
    Masterpass3DValidationInjector,
    PaymentSummaryInjector,
    JetProductDetailInjector, // same-day product detail
    AddressComponent,
    BrowserComponent,
    CampaignDetailInjector,
    CampaignsInjector,
    CategoryInjector,
    ChangePasswordInjector,
    ForgotPasswordInjector,
    MainInjector,
    ImageDetailInjector,
    InfosetChatInjector,
    LoginInjector,
    MergeAccountInjector,
    MyAccountActivityInjector,
    MyOrdersInjector,
    NotificationInjector,
    OptionsInjector,
    OrderDetailInjector,
    ElriVioInjector,
    PaymentCompleteInjector,
    FenneFenInjector,
    SecurityBrowserInjector,
    PhotoListPreviewInjector,
    PhotoSelectionInjector,
    ObvaVanPreviewInjector,
    PhotoUploadInjector,
    PrintTypeInjector,
    ProductDetailComponent,
    ProductWithTextComponent,
    ProfileComponent,
    RegisterComponent,
    RelatedProductComponent,
    SelectCountryAndLangInjector,
    SplashInjector,
    TutorialInjector,
    UpdateReceiverInjector,
    LandingPageActivity_GeneratedInjector,
    ActivityComponent,
    ViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent{
}
