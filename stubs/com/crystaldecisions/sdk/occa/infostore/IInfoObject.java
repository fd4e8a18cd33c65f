// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.occa.infostore;

public class IInfoObject
{
    private final int id;

    public IInfoObject(int id)
    {
        this.id = id;
    }

    public int getID()
    {
        return id;
    }
}
