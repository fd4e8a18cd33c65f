// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.occa.infostore;

import java.util.ArrayList;

public class IInfoObjects extends ArrayList<IInfoObject>
{
}
