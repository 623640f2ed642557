/*
 * Keeps process-wide static state: fourteen component references, all starting null, and
 * twenty-eight int settings, all private, so only this class can touch them. Five package-private
 * check methods walk the same fourteen references in the same order and copy each non-null one
 * into a local, and release() has an empty body. None of these methods writes a field, so they can
 * be called in any order, any number of times, with the same result. Every field is static and
 * read without locking.
 */
package com.talribex.online;

/**
 * Registry of shared component references.
 */
public final class ServiceRegistry {
	/**
	 * Compile-time constant; in this class it is read only by the s_nPoolLimit initializer.
	 */
	private static final boolean DEBUG = false;
	private static final boolean VERBOSE = false;
	/**
	 * With DEBUG false this is max(0, 9) = 9, and with DEBUG true it is max(1, 9) = 9, so the
	 * limit is 9 either way; only changing the literal 9 changes it.
	 */
	private final static int s_nPoolLimit = Math.max(DEBUG ? 1 : 0, 9);

	/**
	 * Component references start null; each check method tests them in this declaration order
	 * before copying them.
	 */
	private static SettingsStore s_settings = null;
	private static SettingsFragment s_accounts = null;
	private static ListFragment s_playlists = null;
	private static PlayerController s_player = null;
	private static PanelFragment s_comments = null;
	private static DetailFragment s_downloads = null;
	/**
	 * Holds an AccountManager despite its name, while the UserSession sits in s_accountManager
	 * just below, so go by the declared type when wiring these.
	 */
	private static AccountManager s_dataProvider = null;
	private static UserSession s_accountManager = null;
	private static EventBus s_eventBus = null;
	/**
	 * Typed as DefaultItem, an empty BaseItem subclass, not as any authentication type.
	 */
	private static DefaultItem s_authService = null;
	private static AnalyticsTracker s_eventManager = null;
	private static ContactRepository s_contactsManager = null;
	private static NotificationService s_ratingManager = null;
	private static SyncService s_favoriteManager = null;

	/**
	 * Not final, unlike DEBUG and VERBOSE, so it is not a compile-time constant and can be
	 * reassigned within this class.
	 */
	private static boolean DEBUG_DATA = false;

	/**
	 * All int settings start at -1 except s_statisticsId_pane_index, so code reading any of them
	 * must handle that initial value before using it.
	 */
	private static int s_text_watcher_delay = -1;
	private static int s_welcome_screen_delay = -1;
	private static int s_playlist_url_delay = -1;
	private static int s_linkcheck_timeout = -1;
	private static int s_permission_dialog_delay = -1;
	/**
	 * Starts at 0, the only int setting here not initialized to -1.
	 */
	private static int s_statisticsId_pane_index = 0;
	/**
	 * Static like its neighbours despite the m_ prefix, so there is one value for the whole
	 * process rather than one per instance.
	 */
	private static int m_rating_popup_index = -1;
	private static int s_statisticsId_top10 = -1;
	private static int s_pollingTrackStatInfo = -1;
	private static int s_restart_splash_delay = -1;
	private static int s_preview_volume_level = -1;
	private static int s_preview_start_percent = -1;
	private static int s_feed_load_limit = -1;
	private static int s_last_activity_tab_id = -1;
	private static int s_other_distrib_featured_limit = -1;
	private static int s_versionCodeIncompatibleMessageStringId = -1;
	private static int s_versionNameIncompatibleMessageStringId = -1;
	private static int s_preview_crossfade_length = -1;
	private static int s_splash_ad_timeout = -1;
	private static int s_connectivity_config_timeout = -1;
	private static int s_modified_time = -1;
	private static int s_xml_processor_timeout = -1;
	private static int s_preview_volume_fade_amount = -1;
	private static int s_preview_crossfade_interval = -1;
	private static int s_playlister_timeout = -1;
	private static int s_populate_length = -1;
	private static int s_populate_percent = -1;
	private static int s_preview_crossfade_steps = -1;

	// The hooks below only read the references; they do no work.
	static void checkServices() {
		// The fourteen tests run in declaration order; each non-null reference is copied into a
		// local that goes out of scope at the end of its if block.
		if (s_settings != null) {
			SettingsStore settings = s_settings;
		}
		if (s_accounts != null) {
			SettingsFragment accounts = s_accounts;
		}
		if (s_playlists != null) {
			ListFragment playlists = s_playlists;
		}
		if (s_player != null) {
			PlayerController player = s_player;
		}
		if (s_comments != null) {
			PanelFragment comments = s_comments;
		}
		if (s_downloads != null) {
			DetailFragment downloads = s_downloads;
		}
		if (s_dataProvider != null) {
			AccountManager dataProvider = s_dataProvider;
		}
		if (s_accountManager != null) {
			UserSession accountManager = s_accountManager;
		}
		if (s_eventBus != null) {
			EventBus eventBus = s_eventBus;
		}
		if (s_authService != null) {
			DefaultItem authService = s_authService;
		}
		if (s_eventManager != null) {
			AnalyticsTracker eventManager = s_eventManager;
		}
		if (s_contactsManager != null) {
			ContactRepository contactsManager = s_contactsManager;
		}
		if (s_ratingManager != null) {
			NotificationService ratingManager = s_ratingManager;
		}
		if (s_favoriteManager != null) {
			SyncService favoriteManager = s_favoriteManager;
		}
	}

	/**
	 * Same fourteen tests in the same order as checkServices, so calling either has the same
	 * effect.
	 */
	static void checkSessions() {
		if (s_settings != null) {
			SettingsStore settings = s_settings;
		}
		if (s_accounts != null) {
			SettingsFragment accounts = s_accounts;
		}
		if (s_playlists != null) {
			ListFragment playlists = s_playlists;
		}
		if (s_player != null) {
			PlayerController player = s_player;
		}
		if (s_comments != null) {
			PanelFragment comments = s_comments;
		}
		if (s_downloads != null) {
			DetailFragment downloads = s_downloads;
		}
		if (s_dataProvider != null) {
			AccountManager dataProvider = s_dataProvider;
		}
		if (s_accountManager != null) {
			UserSession accountManager = s_accountManager;
		}
		if (s_eventBus != null) {
			EventBus eventBus = s_eventBus;
		}
		if (s_authService != null) {
			DefaultItem authService = s_authService;
		}
		if (s_eventManager != null) {
			AnalyticsTracker eventManager = s_eventManager;
		}
		if (s_contactsManager != null) {
			ContactRepository contactsManager = s_contactsManager;
		}
		if (s_ratingManager != null) {
			NotificationService ratingManager = s_ratingManager;
		}
		if (s_favoriteManager != null) {
			SyncService favoriteManager = s_favoriteManager;
		}
	}

	/**
	 * Identical body to checkServices and checkSessions; a change to the field list has to be made
	 * in all five check methods to keep them matching.
	 */
	static void checkPlayers() {
		if (s_settings != null) {
			SettingsStore settings = s_settings;
		}
		if (s_accounts != null) {
			SettingsFragment accounts = s_accounts;
		}
		if (s_playlists != null) {
			ListFragment playlists = s_playlists;
		}
		if (s_player != null) {
			PlayerController player = s_player;
		}
		if (s_comments != null) {
			PanelFragment comments = s_comments;
		}
		if (s_downloads != null) {
			DetailFragment downloads = s_downloads;
		}
		if (s_dataProvider != null) {
			AccountManager dataProvider = s_dataProvider;
		}
		if (s_accountManager != null) {
			UserSession accountManager = s_accountManager;
		}
		if (s_eventBus != null) {
			EventBus eventBus = s_eventBus;
		}
		if (s_authService != null) {
			DefaultItem authService = s_authService;
		}
		if (s_eventManager != null) {
			AnalyticsTracker eventManager = s_eventManager;
		}
		if (s_contactsManager != null) {
			ContactRepository contactsManager = s_contactsManager;
		}
		if (s_ratingManager != null) {
			NotificationService ratingManager = s_ratingManager;
		}
		if (s_favoriteManager != null) {
			SyncService favoriteManager = s_favoriteManager;
		}
	}

	/**
	 * Same body again; it reads the static references without locking, so a reference assigned on
	 * another thread is not guaranteed to be seen here.
	 */
	static void checkCaches() {
		if (s_settings != null) {
			SettingsStore settings = s_settings;
		}
		if (s_accounts != null) {
			SettingsFragment accounts = s_accounts;
		}
		if (s_playlists != null) {
			ListFragment playlists = s_playlists;
		}
		if (s_player != null) {
			PlayerController player = s_player;
		}
		if (s_comments != null) {
			PanelFragment comments = s_comments;
		}
		if (s_downloads != null) {
			DetailFragment downloads = s_downloads;
		}
		if (s_dataProvider != null) {
			AccountManager dataProvider = s_dataProvider;
		}
		if (s_accountManager != null) {
			UserSession accountManager = s_accountManager;
		}
		if (s_eventBus != null) {
			EventBus eventBus = s_eventBus;
		}
		if (s_authService != null) {
			DefaultItem authService = s_authService;
		}
		if (s_eventManager != null) {
			AnalyticsTracker eventManager = s_eventManager;
		}
		if (s_contactsManager != null) {
			ContactRepository contactsManager = s_contactsManager;
		}
		if (s_ratingManager != null) {
			NotificationService ratingManager = s_ratingManager;
		}
		if (s_favoriteManager != null) {
			SyncService favoriteManager = s_favoriteManager;
		}
	}

	/**
	 * Last of the five identical check methods; adding a fifteenth reference means adding its null
	 * test here too, in the same position.
	 */
	static void checkLoaders() {
		if (s_settings != null) {
			SettingsStore settings = s_settings;
		}
		if (s_accounts != null) {
			SettingsFragment accounts = s_accounts;
		}
		if (s_playlists != null) {
			ListFragment playlists = s_playlists;
		}
		if (s_player != null) {
			PlayerController player = s_player;
		}
		if (s_comments != null) {
			PanelFragment comments = s_comments;
		}
		if (s_downloads != null) {
			DetailFragment downloads = s_downloads;
		}
		if (s_dataProvider != null) {
			AccountManager dataProvider = s_dataProvider;
		}
		if (s_accountManager != null) {
			UserSession accountManager = s_accountManager;
		}
		if (s_eventBus != null) {
			EventBus eventBus = s_eventBus;
		}
		if (s_authService != null) {
			DefaultItem authService = s_authService;
		}
		if (s_eventManager != null) {
			AnalyticsTracker eventManager = s_eventManager;
		}
		if (s_contactsManager != null) {
			ContactRepository contactsManager = s_contactsManager;
		}
		if (s_ratingManager != null) {
			NotificationService ratingManager = s_ratingManager;
		}
		if (s_favoriteManager != null) {
			SyncService favoriteManager = s_favoriteManager;
		}
	}

	/**
	 * Empty body: calling it leaves every reference and int setting unchanged.
	 */
	static void release() {}
}
