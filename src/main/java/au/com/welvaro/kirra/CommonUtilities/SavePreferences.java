/*
 * Persists app-wide settings, branding colours and images, company details, the signed-in user's
 * profile, order totals and a payment API key as key/value pairs in one private SharedPreferences
 * file, reached through a lazily created single instance. Each store or set method opens an
 * editor, writes exactly one key and commits it. Each getter reads the same key back, returning an
 * empty string or false when nothing has been stored under it. Callers first obtain the instance
 * through getInstance, and removeAll wipes every key except the device id, which it writes back
 * after clearing.
 */
package au.com.welvaro.kirra.CommonUtilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Every key literal appears twice, once in a store method and once in its getter. Keys are
 * case-sensitive, so renaming or retyping only one side makes the getter return its default while
 * the old value stays in the file.
 */
public class SavePreferences {

    /**
     * Holds the single instance built by the first getInstance call; every later call returns this
     * object no matter which Context it passes.
     */
    private static SavePreferences savePreferences;
    /**
     * Handle to the one preferences file opened in the constructor; all reads and writes go
     * through it, so every value in this class lives in that single file.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Private so that instances come only from getInstance. MODE_PRIVATE limits the file to the
     * calling application.
     */
    private SavePreferences(Context context){
        // The file name is fixed here, so changing it would make every getter read from a new,
        // empty file and return its defaults, while the values in the old file stay behind.
        sharedPreferences = context.getSharedPreferences("Boss Business Coaching", Context.MODE_PRIVATE);
    }
    /**
     * Builds the instance only when none exists yet, so only the Context given on that first call
     * is used to open the file; contexts passed on later calls are ignored.
     */
    public static SavePreferences getInstance(Context context) {
        if (savePreferences == null) {
            savePreferences = new SavePreferences(context);
        }
        return savePreferences;
    }
    /**
     * Reads "VersionNumber", which is a separate entry from "Version", "ConfigVersion" and
     * "AndroidAppVersion"; each of these four values is stored and read on its own.
     */
    public String getAppVersion(){ return sharedPreferences.getString("VersionNumber","");}
    public void storeAppVersion(@NonNull String Version){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("VersionNumber",Version);
        // commit writes to storage synchronously, so the caller waits until the write has
        // finished, and a read straight afterwards sees the new value.
        editor.commit();
    }

    /**
     * Stored under "CompanyName". If this was never called, getCompanyName returns "", which looks
     * the same as a stored empty name.
     */
    public void storeCompanyname(@NonNull String companyName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CompanyName", companyName);
        editor.commit();
    }

    public String getCompanyName() {
        return sharedPreferences.getString("CompanyName", "");
    }

    /**
     * The key is "companyId" with a lower-case c, unlike most company keys in this class; a getter
     * must match that exact spelling to read the value back.
     */
    public void storeCompanyId(@NonNull String companyId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("companyId", companyId);
        editor.commit();
    }

    public String getCompanyId() {
        return sharedPreferences.getString("companyId", "");
    }

    /**
     * Writes the text under "News"; a second call replaces the earlier value instead of appending
     * to it.
     */
    public void storeComapnyNews(@NonNull String News) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("News", News);
        editor.commit();
    }

    public String getCompanyNews() {
        return sharedPreferences.getString("News", "");
    }

    /**
     * Writes "MenuBackGround", a different key from "LeftMenuBackGround" and
     * "MenuBackgroundColour", so the menu image, the left-menu image and the menu colour are kept
     * apart.
     */
    public void storeMenuBgImage(@NonNull String News) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MenuBackGround", News);
        editor.commit();
    }

    public String getMenuBgImage() {
        return sharedPreferences.getString("MenuBackGround", "");
    }

    /**
     * Stores the logo under "COMPANYLOGO"; getCompanylogo returns "" until this has run.
     */
    public void storeCompanylogo(@NonNull String companyLogo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("COMPANYLOGO", companyLogo);
        editor.commit();
    }

    public String getCompanylogo() {
        return sharedPreferences.getString("COMPANYLOGO", "");
    }

    /**
     * Writes "Version". storeAppVersion uses "VersionNumber", so the two never overwrite each
     * other.
     */
    public void storeCompanyversion(@NonNull String companyVersion) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Version", companyVersion);
        editor.commit();
    }
    public String getCompanyversion() {
        return sharedPreferences.getString("Version", "");
    }

    /**
     * Writes "ConfigVersion", kept apart from the other version keys.
     */
    public void storeCompanyConfigversion(@NonNull String companyVerison) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ConfigVersion", companyVerison);
        editor.commit();
    }

    public String getCompanyConfigversion() {
        return sharedPreferences.getString("ConfigVersion", "");
    }

    /**
     * Stores the splash screen value under "SPLASHSCREENIMAGE".
     */
    public void storeSplashScreen(@NonNull String splashScreen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SPLASHSCREENIMAGE",splashScreen);
        editor.commit();
    }

    public String getSplashScreen() {
        return sharedPreferences.getString("SPLASHSCREENIMAGE", "");
    }

    public void storeLeftBackGroundImage(@NonNull String leftBackGroundImage){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LeftMenuBackGround",leftBackGroundImage);
        editor.commit();
    }
    public String getLeftBackGroundImage(){
        return sharedPreferences.getString("LeftMenuBackGround","");
    }

    /**
     * "DEVICEID" is the only key that removeAll carries across a clear: it is read before the wipe
     * and written back afterwards.
     */
    public void storeDeviceId(@NonNull String deviceId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DEVICEID",deviceId);
        editor.commit();
    }

    /**
     * Returns "" when no id has been stored. After removeAll on a file with no id, the key exists
     * and holds "".
     */
    public String getDeviceId() {
        return sharedPreferences.getString("DEVICEID", "");
    }

    /**
     * Footer tint for the selected item. It is separate from "FooterTextSelectionColour" and
     * "FooterImageSelectionColour", which have their own accessors further down.
     */
    public void storeFooterSelectionColour(@NonNull String selectedFooterItemTint){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterSelectionColour",selectedFooterItemTint);
        editor.commit();
    }
    public String getFooterSelectionColour(){
        return sharedPreferences.getString("FooterSelectionColour","");
    }

    /**
     * The value goes under "FooterBackgroundColour", whatever the parameter name suggests.
     */
    public void storeFooterbackground(@NonNull String backgroundImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterBackgroundColour", backgroundImage);
        editor.commit();
    }

    public String getFooterbackground() {
        return sharedPreferences.getString("FooterBackgroundColour", "");
    }

    /**
     * Writes "BACKGROUNDIMAGE", separate from "LogoBackgroundImage" and "AppBackgroundColour".
     */
    public void storeBackGroundImage(@NonNull String backgroundImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BACKGROUNDIMAGE", backgroundImage);
        editor.commit();
    }

    public String getBackGroundImage() {
        return sharedPreferences.getString("BACKGROUNDIMAGE", "");
    }

    /**
     * The key contains a space, and the flag is kept as a string rather than a boolean, so callers
     * compare the text they get back; "" means it was never stored.
     */
    public void storeisUpdateRequired(@NonNull String isUpdateRequired) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Update Required", isUpdateRequired);
        editor.commit();
    }

    public String getUpdateRequired() {
        return sharedPreferences.getString("Update Required", "");
    }

    /**
     * Stores contact details under "ContactUs" as one string.
     */
    public void storeContactUs(@NonNull String contactUs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ContactUs",contactUs);
        editor.commit();
    }
    public String getContactUs() {
        return sharedPreferences.getString("ContactUs", "");
    }

    /**
     * Reads the same "ForceUpdate" key as getComapnayForceUpdate. Both getters always return the
     * same value, which only storeCompanyForceUpdate writes.
     */
    public String getforceupdate(){return sharedPreferences.getString("ForceUpdate","");}

    /**
     * Writes "CurrencyCode" with a capital C. StorecurrencyCode writes "currencyCode", so the two
     * codes are independent entries, and each getter sees only its own.
     */
    public void storeCompanyCurrencyCode(@NonNull String currencyCode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CurrencyCode",currencyCode);
        editor.commit();
    }
    public String getCompanayCurrencyCode() {
        return sharedPreferences.getString("CurrencyCode","");
    }

    /**
     * The only writer of "ForceUpdate"; both force-update getters read what it stores.
     */
    public void storeCompanyForceUpdate(@NonNull String forceupdate) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ForceUpdate",forceupdate);
        editor.commit();
    }
    public String getComapnayForceUpdate() {
        return sharedPreferences.getString("ForceUpdate","");
    }

    /**
     * Writes "LogoBackgroundImage"; getIsLogoRequiredOnBackgroundImage uses a different boolean
     * key.
     */
    public void storeApplogoBackGroundImage(@NonNull String appLogoBackGroundImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LogoBackgroundImage", appLogoBackGroundImage);
        editor.commit();
    }

    public String getApplogoBackGroundImage() {
        return sharedPreferences.getString("LogoBackgroundImage", "");
    }

    /**
     * Stored as a real boolean, not a string, under "LOGINSTATUS".
     */
    public void setUserLoggedIn(boolean b){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("LOGINSTATUS",b);
        editor.commit();
    }

    /**
     * Defaults to false, so a file that is new or wiped by removeAll reads as logged out.
     */
    public boolean getUserLoggedIn(){
        return sharedPreferences.getBoolean("LOGINSTATUS",false);
    }

    /**
     * The user id goes under "UserId". removeAll clears it along with the rest of the profile.
     */
    public void storeUserId(@NonNull String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserId", userId);
        editor.commit();
    }

    public String getUserId() {
        return sharedPreferences.getString("UserId", "");
    }


    /**
     * Writes "Offers"; the matching getter is getOffersConfig.
     */
    public void storeOfferconfig(@NonNull String offerconfig) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Offers", offerconfig);
        editor.commit();
    }

    public String getOffersConfig() {
        return sharedPreferences.getString("Offers", "");
    }

    /**
     * First and last name use different key styles, "FirstName" and "lastName", so each getter
     * must keep its own spelling.
     */
    public void storeFname(@NonNull String fName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FirstName", fName);
        editor.commit();
    }

    public String getFirstName() {
        return sharedPreferences.getString("FirstName", "");
    }

    public void storeLname(@NonNull String lName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastName", lName);
        editor.commit();
    }

    public String getLastName()
    {
        return sharedPreferences.getString("lastName", "");
    }

    /**
     * The email goes under "emailID".
     */
    public void storeEmail(@NonNull String email) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("emailID", email);
        editor.commit();
    }

    public String getEmail()
    {
        return sharedPreferences.getString("emailID", "");
    }

    /**
     * Stores the profile picture value under "IMAGE_PATH"; getProfilepic returns "" until this has
     * run.
     */
    public void storeprofilepic(@NonNull String profilepic) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("IMAGE_PATH", profilepic);
        editor.commit();
    }

    public String getProfilepic() {
        return sharedPreferences.getString("IMAGE_PATH", "");
    }

    /**
     * The mobile number is kept as text, so formatting and leading zeros stay exactly as the
     * caller passed them.
     */
    public void storeMobileNo(@NonNull String MobileNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobileNumber", MobileNo);
        editor.commit();
    }

    public String getMobileNo() {
        return sharedPreferences.getString("mobileNumber", "");
    }

    /**
     * Kept as a string under "ISDEFAULTSCREEN", so callers check the text they stored, not a
     * boolean.
     */
    public void storeIsDefaultScreen(@NonNull String isDefaultScreen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ISDEFAULTSCREEN", isDefaultScreen);
        editor.commit();
    }

    public String getIsDefaultScreen() {
        return sharedPreferences.getString("ISDEFAULTSCREEN", "");
    }

    /**
     * The date of birth is stored as the caller formatted it; no parsing or checking happens here.
     */
    public void storeDOB(@NonNull String Dob) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dateofbirth", Dob);
        editor.commit();
    }

    public String getDOB() {
        return sharedPreferences.getString("dateofbirth", "");
    }

    /**
     * Gender is stored as given under "gender".
     */
    public void storeGender(@NonNull String gender) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gender", gender);
        editor.commit();
    }

    public String getGender() {
        return sharedPreferences.getString("gender", "");
    }

    /**
     * The value goes under "AppBackgroundColour", whatever the parameter name suggests.
     */
    public void storeAppBackgroundcolor(@NonNull String backgroundImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AppBackgroundColour", backgroundImage);
        editor.commit();

    }

    public String getAppBackgroundcolor() {
        return sharedPreferences.getString("AppBackgroundColour", "");
    }

    /**
     * The value goes under "AppForegroundColour".
     */
    public void storeAppforegroundcolor(@NonNull String foreGroundImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AppForegroundColour", foreGroundImage);
        editor.commit();

    }
    public String getAppforegroundcolor() {
        return sharedPreferences.getString("AppForegroundColour", "");
    }

    /**
     * Stores the text for the book-ticket label.
     */
    public void storeBookTicketLabelText(@NonNull String btnLabelText) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BookTicketLabelText",btnLabelText);
        editor.commit();
    }

    public String getBookTicketLabelText() {
        return sharedPreferences.getString("BookTicketLabelText","");
    }


    /**
     * Status bar colour string under "StatusBarBackgroundColour".
     */
    public void storeStatusBarBackgroundColour(@NonNull String StatusBackColor){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("StatusBarBackgroundColour",StatusBackColor);
        editor.commit();

    }
    public String getStatusBarBackgroundColour(){
        return sharedPreferences.getString("StatusBarBackgroundColour","");
    }

    /**
     * Writes "HeaderBackgroundColour", which getHeaderBackgroundColour reads further down.
     */
    public void storeHeaderBackgroundColour(@NonNull String headerBackColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("HeaderBackgroundColour",headerBackColour);
        editor.commit();
    }
    /**
     * Declared before its writer; it reads "HeaderTitleColour", which storeHeaderTitleColour sets.
     */
    public String getHeaderTitleColour(){
        return sharedPreferences.getString("HeaderTitleColour","");
    }
    public void storeHeaderTitleColour(@NonNull String headerTitleColor){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("HeaderTitleColour",headerTitleColor);
        editor.commit();
    }

    public String getHeaderBackgroundColour(){
        return sharedPreferences.getString("HeaderBackgroundColour","");
    }

    /**
     * Menu colour, separate from the "MenuBackGround" image key.
     */
    public void storeMenuBackgroundColour(@NonNull String menuBackColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MenuBackgroundColour",menuBackColour);
        editor.commit();
    }
    public String getMenuBackgroundColour(){
        return sharedPreferences.getString("MenuBackgroundColour","");
    }

    /**
     * This and the footer methods that follow each keep one footer colour under its own key. They
     * share nothing, so setting one leaves the others at "".
     */
    public void storeFooterForegroundColour(@NonNull String footerForegroundColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterForegroundColour",footerForegroundColour);
        editor.commit();
    }
    public String getFooterForegroundColour(){
        return sharedPreferences.getString("FooterForegroundColour","");
    }

    public void storeFooterDefaultImageColour(@NonNull String footerDefaultImageColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterDefaultImageColour",footerDefaultImageColour);
        editor.commit();
    }
    public String getFooterDefaultImageColour(){
        return sharedPreferences.getString("FooterDefaultImageColour","");
    }

    public void storeFooterDefaultTextColour(@NonNull String footerDefaultTextColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterDefaultTextColour",footerDefaultTextColour);
        editor.commit();
    }
    public String getFooterDefaultTextColour(){
        return sharedPreferences.getString("FooterDefaultTextColour","");
    }

    public void storeFooterTextSelectionColour(@NonNull String footerTextSelectionColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterTextSelectionColour",footerTextSelectionColour);
        editor.commit();
    }
    public String getFooterTextSelectionColour(){
        return sharedPreferences.getString("FooterTextSelectionColour","");
    }

    /**
     * The left-menu header and footer colours use four separate keys, two for background and two
     * for foreground.
     */
    public void storeLeftmenuHeaderBackgroundColour(@NonNull String leftmenuHeaderBackgroundColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LeftmenuHeaderBackgroundColour",leftmenuHeaderBackgroundColour);
        editor.commit();
    }
    public String getLeftmenuHeaderBackgroundColour(){
        return sharedPreferences.getString("LeftmenuHeaderBackgroundColour","");
    }

    public void storeLeftmenuHeaderForegroundColour(@NonNull String leftmenuHeaderForegroundColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LeftmenuHeaderForegroundColour",leftmenuHeaderForegroundColour);
        editor.commit();
    }
    public String getLeftmenuHeaderForegroundColour(){
        return sharedPreferences.getString("LeftmenuHeaderForegroundColour","");
    }

    public void storeLeftmenuFooterBackgroundColour(@NonNull String leftmenuFooterBackgroundColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LeftmenuFooterBackgroundColour",leftmenuFooterBackgroundColour);
        editor.commit();
    }
    public String getLeftmenuFooterBackgroundColour(){
        return sharedPreferences.getString("LeftmenuFooterBackgroundColour","");
    }

    public void storeLeftmenuFooterForegroundColour(@NonNull String leftmenuFooterForegroundColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LeftmenuFooterForegroundColour",leftmenuFooterForegroundColour);
        editor.commit();
    }
    public String getLeftmenuFooterForegroundColour(){
        return sharedPreferences.getString("LeftmenuFooterForegroundColour","");
    }

    public void storeFooterImageSelectionColour(@NonNull String footerImageSelectionColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FooterImageSelectionColour",footerImageSelectionColour);
        editor.commit();
    }
    public String getFooterImageSelectionColour(){
        return sharedPreferences.getString("FooterImageSelectionColour","");
    }

    /**
     * The value is a primitive boolean, so it cannot be null, and it is written with putBoolean.
     */
    public void storeIsLogoRequiredOnBackgroundImage(@NonNull boolean logoRequiredOnBackgroundImage){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IsLogoRequiredOnBackgroundImage",logoRequiredOnBackgroundImage);
        editor.commit();
    }
    /**
     * Defaults to false when the key is absent, for example after removeAll.
     */
    public boolean getIsLogoRequiredOnBackgroundImage(){
       return sharedPreferences.getBoolean("IsLogoRequiredOnBackgroundImage",false);
    }

    /**
     * Stores the register-account label colour as a string.
     */
    public void StoreRegisterAccountLabelColour(@NonNull String registerAccountLabelColour){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("RegisterAccountLabelColour",registerAccountLabelColour);
        editor.commit();
    }
    public String getRegisterAccountLabelColour(){return sharedPreferences.getString("RegisterAccountLabelColour","");
    }

    /**
     * Writes "AndroidAppVersion", separate from "VersionNumber" and "Version".
     */
    public void StoreAndroidAppVersion(@NonNull String androidAppVersion){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AndroidAppVersion",androidAppVersion);
        editor.commit();
    }
    public String getAndroidAppVersion(){return sharedPreferences.getString("AndroidAppVersion","");
    }

    /**
     * Writes lower-case "currencyCode". storeCompanyCurrencyCode writes "CurrencyCode", which is a
     * different entry.
     */
    public void StorecurrencyCode(@NonNull String currencyCode){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("currencyCode",currencyCode);
        editor.commit();
    }
    public String getcurrencyCode(){return sharedPreferences.getString("currencyCode","");
    }

    /**
     * Order totals are kept as strings. Nothing here parses them or checks that shipping plus GST
     * adds up to the total, so each value is read back exactly as it was stored.
     */
    public void StoretotalOrderDetailsAmount(@NonNull String totalOrderDetailsAmount){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalOrderDetailsAmount",totalOrderDetailsAmount);
        editor.commit();
    }
    public String gettotalOrderDetailsAmount(){return sharedPreferences.getString("totalOrderDetailsAmount","");
    }

    /**
     * Shipping amount, stored on its own under "totalShippingAmount".
     */
    public void StoretotalShippingAmount(@NonNull String totalShippingAmount){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalShippingAmount",totalShippingAmount);
        editor.commit();
    }
    public String gettotalShippingAmount(){return sharedPreferences.getString("totalShippingAmount","");
    }

    /**
     * GST amount under "totalGSTAmount".
     */
    public void StoretotalGSTAmount(@NonNull String totalGSTAmount){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalGSTAmount",totalGSTAmount);
        editor.commit();
    }
    public String gettotalGSTAmount(){return sharedPreferences.getString("totalGSTAmount","");
    }

    /**
     * "totalAmount" and the "amount" key below are distinct; writing one leaves the other
     * unchanged.
     */
    public void StoretotalAmount(@NonNull String totalAmount){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalAmount",totalAmount);
        editor.commit();
    }
    public String gettotalAmount(){return sharedPreferences.getString("totalAmount","");
    }

    public void Storeamount(@NonNull String amount){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("amount",amount);
        editor.commit();
    }
    public String getamount(){return sharedPreferences.getString("amount","");
    }

    //Stripe

    public String getStripepaymentKey(){
        // Returns the payment API key exactly as stored, or "" until storeStripepaymentKey has run
        // or after removeAll.
        return sharedPreferences.getString("AppStripeAPIKey","");
    }

    /**
     * Writes "AppStripeAPIKey", the key the getter above reads.
     */
    public void storeStripepaymentKey(@NonNull String appStripeAPIKey) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AppStripeAPIKey",appStripeAPIKey);
        editor.commit();
    }

    /**
     * Clears every key and returns the clear's commit result; the device id is then written back.
     * Example: with DEVICEID="abc" and LOGINSTATUS=true stored, the file afterwards holds only
     * DEVICEID="abc", and getUserLoggedIn returns false.
     */
    public boolean removeAll() {
        // Must run before the clear, because after clear() the getter would return only "".
        String savedDeviceId = getDeviceId();
        // The returned boolean reflects only this clear-and-commit. The restore write below has
        // its own commit, and its outcome is not returned.
        boolean result = sharedPreferences.edit().clear().commit();

        /* Recover the device id */
        storeDeviceId(savedDeviceId);

        // true means the wipe was committed. When no device id existed beforehand, DEVICEID now
        // holds "".
        return result;
    }
}
