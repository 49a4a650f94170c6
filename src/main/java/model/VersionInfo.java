/*
 * A single instance, created when the class loads, returns APPInfo.AppID.VERSION_NAME through
 * getVersionInformation and holds no state of its own.
 */
package model;

import com.bravotra.dequalitypro.APPInfo;

/** The version_information value every request carries. */
public class VersionInfo {
    private static final VersionInfo INSTANCE = new VersionInfo();

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    public String getVersionInformation() {
        return APPInfo.AppID.VERSION_NAME;
    }
}
