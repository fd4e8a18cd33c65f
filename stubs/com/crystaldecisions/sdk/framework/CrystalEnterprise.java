// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.IOException;

public class CrystalEnterprise
{
    public static CrystalEnterprise getSessionMgr()
    {
        return new CrystalEnterprise();
    }

    // cms names the stand-in CMS file; logon fails when it is not there or the password is wrong.
    public IEnterpriseSession logon(String user, String password, String cms, String authentication) throws IOException
    {
        return new IEnterpriseSession(new IInfoStore(cms, user, password));
    }
}
