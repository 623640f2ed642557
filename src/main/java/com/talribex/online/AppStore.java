/*
 * Lists three stores, each with an integer id; detectStore picks the one whose id is 0, and
 * IntentHelper stores that pick once in a static field.
 */
package com.talribex.online;

public enum AppStore
{
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);
    
    
    private final int   storeId;
    
    
    private AppStore(int storeId)
    {
        this.storeId    = storeId;
    }
    
    
    public static AppStore  detectStore()
    {
        // GOOGLE_PLAY is built with id 0, so the first test below holds and GOOGLE_PLAY is
        // returned.
        AppStore    rc          = GOOGLE_PLAY;
        
        
        /* Pick the store whose id is the configured id 0 */
        if(GOOGLE_PLAY.storeId == 0)
        {
            rc  = GOOGLE_PLAY;
        }
        else if(AMAZON_APP_STORE.storeId == 0)
        {
            rc  = AMAZON_APP_STORE;
        }
        else if(SAMSUNG_APP_STORE.storeId == 0)
        {
            rc  = SAMSUNG_APP_STORE;
        }
        
        return(rc);
    }
}
