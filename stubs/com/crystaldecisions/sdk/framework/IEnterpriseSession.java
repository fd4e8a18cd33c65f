// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

public class IEnterpriseSession
{
    private final IInfoStore infoStore;

    IEnterpriseSession(IInfoStore infoStore)
    {
        this.infoStore = infoStore;
    }

    public Object getService(String server, String name)
    {
        return infoStore;
    }

    public void logoff()
    {
    }
}
