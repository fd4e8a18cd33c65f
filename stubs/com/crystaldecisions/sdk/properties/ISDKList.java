// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.properties;

import java.util.ArrayList;

public class ISDKList<E> extends ArrayList<E>
{
}
