/*
 * Static helpers that build or start Android intents for sharing the app, dialling, maps, store
 * links, email, opening URLs in a browser, and in-app links with the "andromo" scheme. The store
 * from AppStore.detectStore is read once into appStore, and it chooses the share text, the store
 * URL and the error toast. Most launch failures are caught and shown as short Toasts instead of
 * being thrown. openInBrowser tries fixed browser components first and then falls back to any
 * browsable activity.
 */
package com.talribex.online;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public final class IntentHelper
{
    /**
     * Computed once when the class loads; isAmazonStore and isSamsungStore compare against it.
     */
    public static final AppStore    appStore    = AppStore.detectStore();

    
    /**
     * Returns null when context is null. Otherwise it returns an ACTION_SEND plain-text intent
     * whose text is a store-specific format string, filled with the app name and a store page URL
     * built from the package name. isAmazonStore is checked first, so a device it matches gets the
     * share_app_amazon text even when appStore is another store.
     */
    public static Intent    createShareAppIntent            (Context context)
    {
        Intent  rc  = null;
        
        
        if(context != null)
        {
            rc  = new Intent(Intent.ACTION_SEND);
            rc.setType("text/plain");
            
            if(isAmazonStore())
            {
                rc.putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(
                        context.getString(R.string.share_app_amazon),
                        context.getString(R.string.app_name),
                        "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName()));
            }
            else if(isSamsungStore())
            {
                rc.putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(
                        context.getString(R.string.share_app_samsung),
                        context.getString(R.string.app_name),
                        "http://www.samsungapps.com/appquery/appDetail.as?appId=" + context.getPackageName()));
            }
            else
            {
                rc.putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(
                        context.getString(R.string.share_app_google),
                        context.getString(R.string.app_name),
                        "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            }
        }
        
        String  logMessage  = "createAppShareIntent: " + rc;
        
        return(rc);
    }
    
    /**
     * Rewrites a store link as a relative path such as android?p=... or android?s=.... The markers
     * are tried in a fixed order, and everything after the first one found is kept, including any
     * later query parameters. The result is empty for null or when no marker matches. "?q=pub:" is
     * tested before "?q=" so that publisher searches keep only the name. Example:
     * ".../details?id=com.example.app" gives "android?p=com.example.app", ".../gp/product/B00X"
     * gives "android?asin=B00X", and "...?asin=B00X" gives "android?asin=B00X".
     */
    public static String    convertMarketUrl                (String link)
    {
        String  rc  = "";
        
        
        if(link != null)
        {
            int startIndex  = -1;
            
            
            startIndex = link.indexOf("details?id=");
            
            if(startIndex >= 0)
            {
                rc  = "android?p=" + link.substring(startIndex + 11);
            }
            else
            {
                startIndex = link.indexOf("developer?id=");
                
                if(startIndex >= 0)
                {
                    rc  = "android?s=" + link.substring(startIndex + 13);
                }
                else
                {
                    startIndex = link.indexOf("?q=pub:");
                    
                    if(startIndex >= 0)
                    {
                        rc  = "android?s=" + link.substring(startIndex + 7);
                    }
                    else
                    {
                        startIndex = link.indexOf("?q=");
                        
                        if(startIndex >= 0)
                        {
                            rc  = "android?s=" + link.substring(startIndex + 3);
                        }
                        else
                        {
                            startIndex = link.indexOf("?asin=");
                            
                            if(startIndex >= 0)
                            {
                                rc  = "android" + link.substring(startIndex);
                            }
                            else
                            {
                                startIndex = link.indexOf("/gp/product/");
                                
                                if(startIndex >= 0)
                                {
                                    rc  = "android?asin=" + link.substring(startIndex + 12);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return(rc);
    }
    
    /**
     * Opens the dialer with the number filled in instead of calling it, and shows a Toast when no
     * activity handles ACTION_DIAL.
     */
    public static void      dialPhone                       (Context context, String phoneNumber)
    {
        Intent  dialIntent  = new Intent(Intent.ACTION_DIAL);
        
        
        try
        {
            // Percent-encodes characters such as '#' (to "%23") and '+' (to "%2B"), so Uri.parse
            // does not read them as URI syntax. Form encoding writes spaces as '+', so they become
            // "%20" again.
            phoneNumber = URLEncoder.encode(phoneNumber, "UTF-8").replace("+", "%20");
        }
        catch(UnsupportedEncodingException ex)
        {
            /* Ignore */
        }
        
        // Example: "+1 555 #2" encodes to "%2B1+555+%232". Only the space pluses are then
        // replaced, because the real plus is already %2B, which gives tel:%2B1%20555%20%232.
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        
        try
        {
            context.startActivity(dialIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            Toast   toast   = Toast.makeText(context, R.string.dialer_not_available, Toast.LENGTH_SHORT);
            
            toast.show();
        }
    }
    
    /**
     * Builds geo:0,0?q=query(description) with both strings appended unencoded, and shows a Toast
     * when no app handles it. Example: "1 Main St" and "Office" give geo:0,0?q=1 Main St(Office).
     */
    public static void      openMapLocation                 (Context context, String queryString, String descriptionString)
    {
        Intent  mapIntent   = new Intent(Intent.ACTION_VIEW);
        
        
        mapIntent.setData(Uri.parse("geo:0,0?q=" + queryString + "(" + descriptionString + ")"));
        
        try
        {
            context.startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            Toast   toast   = Toast.makeText(context, R.string.no_app_found_to_open_map_location, Toast.LENGTH_SHORT);
            
            toast.show();
        }
    }
    
    /**
     * Builds the same geo intent, with the same Toast on failure, as openMapLocation.
     */
    public static void      openMapLocation2                (Context context, String queryString, String descriptionString)
    {
        Intent  mapIntent   = new Intent(Intent.ACTION_VIEW);
        
        
        mapIntent.setData(Uri.parse("geo:0,0?q=" + queryString + "(" + descriptionString + ")"));
        
        try
        {
            context.startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            Toast   toast   = Toast.makeText(context, R.string.no_app_found_to_open_map_location, Toast.LENGTH_SHORT);
            
            toast.show();
        }
    }
    
    /**
     * Tries storeUrl first. If no activity handles it, the method falls back to opening website
     * through openInBrowser, and only shows a Toast if that also throws ActivityNotFoundException.
     * The AMAZON_APP_STORE and SAMSUNG_APP_STORE paths show the generic market-link message, and
     * any other store shows the play-link message.
     */
    public static void      openMarketLink                  (Context context, String storeUrl, String website)
    {
        Intent  marketIntent    = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        
        
        try
        {
            context.startActivity(marketIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            // Records whether the browser fallback returned without ActivityNotFoundException.
            boolean rc  = false;
            
            
            try
            {
                openInBrowser(context, website);
                
                rc  = true;
            }
            catch(ActivityNotFoundException e)
            {
                rc  = false;
            }
            
            if(!rc)
            {
                if(isAmazonStore())
                {
                    Toast   toast   = Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT);
                    
                    toast.show();
                }
                else if(isSamsungStore())
                {
                    Toast   toast   = Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT);
                    
                    toast.show();
                }
                else
                {
                    Toast   toast   = Toast.makeText(context, R.string.no_app_found_to_open_play_link, Toast.LENGTH_SHORT);
                
                    toast.show();
                }
            }
        }
    }
    
    /**
     * Goes through a chooser so the user picks the sending app, with the message/rfc822 type
     * asking for apps that handle email messages. Shows a Toast when nothing can handle it.
     */
    public static void      sendEmail                       (Context context, String receiverEmailAddress, String subject, String message)
    {
        final String[]  receivers   = new String[] {receiverEmailAddress};
        final Intent    emailIntent = new Intent(Intent.ACTION_SEND);
        
        
        emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        emailIntent.setType("message/rfc822");
        
        try
        {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_using_chooser_title)));
        }
        catch(ActivityNotFoundException e)
        {
            Toast   toast   = Toast.makeText(context, R.string.no_email_clients_configured, Toast.LENGTH_SHORT);
            
            toast.show();
        }
    }
    
    /**
     * Starts the exact activity packageId/activityId on website with the given category, and does
     * nothing for a null or empty website. ActivityNotFoundException and SecurityException from
     * startActivity reach the caller, and openInBrowser uses them to choose its next fallback.
     */
    private static void     startActivityWithComponent      (Context context, String website, String category, String packageId, String activityId)
    {
        Intent  webIntent   = new Intent(Intent.ACTION_VIEW);
        
        
        if((website != null) && (!website.equals("")))
        {
            webIntent.setData(Uri.parse(website));

            webIntent.addCategory(category);
            webIntent.setClassName(packageId, activityId);
            
            context.startActivity(webIntent);
        }
    }
    
    /**
     * True when appStore is AMAZON_APP_STORE. Otherwise it is true when Build.MANUFACTURER and
     * Build.MODEL match the values tested below, so it can be true on such devices whatever store
     * was detected.
     */
    public static boolean   isAmazonStore                   ()
    {
        boolean rc  = false;
        
        
        rc  = appStore == AppStore.AMAZON_APP_STORE;
        
        if(!rc)
        {
            rc  = (android.os.Build.MANUFACTURER.equals("Amazon") &&
                   (android.os.Build.MODEL.equals("Kindle Fire") || android.os.Build.MODEL.startsWith("KF")));
        }
        
        return(rc);
    }
    
    private static String   buildSamsungProductUrl          (String productId)
    {
        String  rc  = "";
        
        
        if(productId != null)
        {
            rc  = "samsungapps://ProductDetail/" + productId;
        }
        
        return(rc);
    }
    
    public static boolean   isSamsungStore                  ()
    {
        return(appStore == AppStore.SAMSUNG_APP_STORE);
    }
    
    public static String    resolveSamsungUrl               (Context context, String deepLinkUrl)
    {
        String  rc  = "";
        
        
        if(context != null)
        {
            rc  = buildSamsungProductUrl(context.getPackageName());
        }
        
        if((deepLinkUrl != null) && (!deepLinkUrl.equals("")))
        {
            Uri targetUri   = Uri.parse(deepLinkUrl);
            
            if(targetUri != null)
            {
                String  packageId   = targetUri.getQueryParameter("id");
                
                if(packageId != null)
                {
                    rc  = buildSamsungProductUrl(packageId);
                }
            }
            else
            {
                int startIndex  = deepLinkUrl.indexOf("details?id=");
                
                if(startIndex >= 0)
                {
                    rc  = buildSamsungProductUrl(deepLinkUrl.substring(startIndex + 11));
                }
            }
        }
        
        String  logMessage  = "samsung deeplink: " + rc;
        
        return(rc);
    }
    
    /**
     * Handles only "andromo" links: the host names the target, and the path is passed as the
     * NAVIGATION_PAGE extra. The host "dashboard", in any case, maps to the package name plus the
     * launcher activity name from resources, and other hosts go through ActivityResolver.resolve.
     * Activity classes start with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance comes forward
     * and activities above it close. Any other class is instantiated and its runIntent methods are
     * called with the context. Returns true only when an activity was started or the last
     * runIntent call did not throw.
     */
    public static boolean   handleAndromoUrl                (Context context, String andromoUrl)
    {
        boolean rc  = false;
        
        
        if((isAndromoLink(andromoUrl)) && (andromoUrl != null) && (!andromoUrl.equals("")))
        {
            Uri targetUri   = Uri.parse(andromoUrl);
            
            
            if(targetUri != null)
            {
                final String    classId = targetUri.getHost();
                String          params  = targetUri.getPath();
                
                
                String targetActivityClassName  = "";
                
                
                if("dashboard".equalsIgnoreCase(classId))
                {
                    String  homeClassName   = context.getResources().getString(R.string.activity_launcher_name);
                    
                    // An empty launcher name leaves targetActivityClassName empty, so nothing is
                    // launched and false is returned.
                    if(!homeClassName.equals(""))
                    {
                        targetActivityClassName = context.getPackageName() + "." + homeClassName;
                    }
                }
                else
                {
                    targetActivityClassName = ActivityResolver.resolve(context, classId);
                }
                
                if(!targetActivityClassName.equals(""))
                {
                    try
                    {
                        final Class<?>  targetClass = Class.forName(targetActivityClassName);
                        
                        if(Activity.class.isAssignableFrom(targetClass))
                        {
                            Intent  intent  = new Intent(context, targetClass);
                            
                            
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            
                            if(params != null)
                            {
                                if(!params.equals(""))
                                {
                                    intent.putExtra("com.talribex.online.NAVIGATION_PAGE", params);
                                }
                            }
                            
                            // Activity contexts go through ActivityLauncher.startIntent, and any
                            // other context calls startActivity directly.
                            if(context instanceof Activity)
                            {
                                ActivityLauncher.startIntent((Activity) context, intent);
                            }
                            else
                            {
                                context.startActivity(intent);
                            }
                            
                            rc  = true;
                        }
                        else
                        {
                            rc  = false;
                            
                            final Object    intentHandler   = targetClass.newInstance();
                            
                            final Method[]  methods         = targetClass.getDeclaredMethods();
                            
                            // Every declared method named runIntent is invoked, so with overloads
                            // the last one's outcome decides rc. An IllegalAccessException from
                            // invoke reaches the outer catch, which returns false.
                            for(Method m : methods)
                            {
                                if(m.getName().equals("runIntent"))
                                {
                                    try
                                    {
                                         m.invoke(intentHandler, context);
                                         
                                         rc  = true;
                                    }
                                    catch(InvocationTargetException e)
                                    {
                                        rc  = false;
                                    }
                                }
                            }
                        }
                    }
                    catch(ClassNotFoundException e)
                    {
                        rc  = false;
                    }
                    catch(InstantiationException e)
                    {
                        rc  = false;
                    }
                    catch(IllegalAccessException e)
                    {
                        rc  = false;
                    }
                }
            }
        }
        
        return(rc);
    }
    
    /**
     * True only for a non-empty link whose parsed scheme is exactly "andromo"; the match is
     * case-sensitive.
     */
    public static boolean   isAndromoLink                   (String link)
    {
        boolean rc  = false;
        
        
        if((link != null) && (!link.equals("")))
        {
            Uri uri = Uri.parse(link);
            
            
            if(uri != null)
            {
                final String    scheme  = uri.getScheme();
                
                if((scheme != null) && (scheme.equals("andromo")))
                {
                    rc  = true;
                }
            }
        }
        
        return(rc);
    }
    
    /**
     * Tries the stock browser component, then a second fixed browser component, then any activity
     * that accepts CATEGORY_BROWSABLE. A SecurityException on the first attempt skips straight to
     * the generic intent, and a failure there is swallowed. If the second component also fails, a
     * failure of the generic intent goes to the caller; openMarketLink and RssWebViewClient handle
     * it there. A null or empty url launches nothing.
     */
    public static void      openInBrowser                   (Context context, String url)
    {
        try
        {
            startActivityWithComponent(
                context,
                url,
                Intent.CATEGORY_BROWSABLE,
                "com.android.browser",
                "com.android.browser.BrowserActivity");
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                startActivityWithComponent(
                    context,
                    url,
                    Intent.CATEGORY_BROWSABLE,
                    "com.google.android.browser",
                    "com.google.android.browser.BrowserActivity");
            }
            catch(ActivityNotFoundException | SecurityException e)
            {
                /* A failure of this last fallback reaches the caller */
                openBrowsableUrl(context, url);
            }
        }
        catch(SecurityException ex)
        {
            try
            {
                openBrowsableUrl(context, url);
            }
            catch(ActivityNotFoundException | SecurityException e)
            {
                /* Ignore */
            }
        }
    }
    
    /**
     * Lets the system pick any activity that can view the URL from a browsable context, and does
     * nothing for null or empty input.
     */
    private static void     openBrowsableUrl                (Context context, String website)
    {
        Intent  webIntent   = new Intent(Intent.ACTION_VIEW);
        
        
        if((website != null) && (!website.equals("")))
        {
            webIntent.setData(Uri.parse(website));

            webIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            
            context.startActivity(webIntent);
        }
    }
}
