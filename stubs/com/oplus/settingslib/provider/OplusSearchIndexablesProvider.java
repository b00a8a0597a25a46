package com.oplus.settingslib.provider;

/**
 * Stand-in for the settings library's search-index provider base, which system Settings queries
 * for the app's searchable entries: hands on to Android's own SearchIndexablesProvider.
 */
public abstract class OplusSearchIndexablesProvider extends android.provider.SearchIndexablesProvider {
}
