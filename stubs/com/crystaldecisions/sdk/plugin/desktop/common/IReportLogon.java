// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.plugin.desktop.common;

import java.util.Properties;

// Reads the CMS file's "<id>.<n>." keys; changes wait until commit.
public class IReportLogon
{
    private final Properties cms;
    private final String key;
    public final Properties changes = new Properties();

    public IReportLogon(Properties cms, String key)
    {
        this.cms = cms;
        this.key = key;
    }

    public String getCustomDatabaseDLLName()
    {
        return cms.getProperty(key + "dll");
    }

    public String getServerName()
    {
        return cms.getProperty(key + "server");
    }

    public void setOriginalDataSource(boolean originalDataSource)
    {
        changes.setProperty(key + "originalDataSource", String.valueOf(originalDataSource));
    }

    public void setCustomServerName(String name)
    {
        changes.setProperty(key + "customServerName", name);
    }

    public void setCustomDatabaseName(String name)
    {
        changes.setProperty(key + "customDatabaseName", name);
    }
}
