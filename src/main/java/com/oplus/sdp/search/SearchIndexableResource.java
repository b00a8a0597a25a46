/*
 * Holds settings search metadata as public fields and renders it as text. toString wraps the text
 * from describeData and adds xmlResId.
 */
package com.oplus.sdp.search;

import com.oplus.sdp.blur.StringLogHelper;

import java.util.Locale;

public final class SearchIndexableResource {
    public Locale locale;
    public boolean enabled;
    public int rank;
    public int userId;
    public String className;
    public int iconResId;
    public int xmlResId;

    public final String describeData() {
        StringBuilder sb = new StringBuilder("SearchIndexableData[");
        // Fields the class does not keep, such as context, key, packageName and the intent
        // targets, are written as literal null.
        sb.append("context: null");
        sb.append(", locale: ");
        sb.append(this.locale);
        sb.append(", enabled: ");
        sb.append(this.enabled);
        sb.append(", rank: ");
        sb.append(this.rank);
        sb.append(", key: null, userId: ");
        sb.append(this.userId);
        sb.append(", className: ");
        sb.append(this.className);
        sb.append(", packageName: null, iconResId: ");
        // Hands the builder, iconResId and the closing text to StringLogHelper.appendIntString,
        // whose returned string is the result.
        return StringLogHelper.appendIntString(sb, this.iconResId, ", intentAction: null, intentTargetPackage: null, intentTargetClass: null]");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchIndexableResource[");
        sb.append(describeData());
        sb.append(", xmlResId: ");
        return StringLogHelper.appendIntString(sb, this.xmlResId, "]");
    }
}
