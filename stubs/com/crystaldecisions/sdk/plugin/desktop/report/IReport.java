// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.plugin.desktop.report;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.plugin.desktop.common.IReportLogon;
import com.crystaldecisions.sdk.properties.ISDKList;

public class IReport extends IInfoObject
{
    private final ISDKList<IReportLogon> reportLogons;

    public IReport(int id, ISDKList<IReportLogon> reportLogons)
    {
        super(id);
        this.reportLogons = reportLogons;
    }

    public ISDKList<IReportLogon> getReportLogons()
    {
        return reportLogons;
    }
}
