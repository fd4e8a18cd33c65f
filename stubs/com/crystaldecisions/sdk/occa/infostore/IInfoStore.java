// Stand-in for the reporting server's Java SDK and its CMS, which can't be had here.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.plugin.desktop.common.IReportLogon;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.properties.ISDKList;

import java.io.*;
import java.util.Properties;

// The CMS is one properties file: "<id>.report" is true or false, and a report's
// logon n has "<id>.<n>.dll" and "<id>.<n>.server"; "<user>.password" is a password.
public class IInfoStore
{
    private final String file;
    private final Properties cms = new Properties();

    public IInfoStore(String file, String user, String password) throws IOException
    {
        this.file = file;
        try (InputStream in = new FileInputStream(file))
        {
            cms.load(in);
        }
        if (!password.equals(cms.getProperty(user + ".password")))
            throw new IOException("Logon failed for " + user);
    }

    // Returns the objects of the ids in the query's "si_id in (...)" list that the file holds.
    public IInfoObjects query(String query)
    {
        IInfoObjects objs = new IInfoObjects();
        int from = query.indexOf("si_id in (") + "si_id in (".length();
        for (String s : query.substring(from, query.indexOf(")", from)).split(","))
        {
            int id = Integer.parseInt(s.trim());
            String report = cms.getProperty(id + ".report");
            if (report == null)
                continue;
            if (!report.equals("true"))
            {
                objs.add(new IInfoObject(id));
                continue;
            }
            ISDKList<IReportLogon> logons = new ISDKList<IReportLogon>();
            for (int j = 0; cms.getProperty(id + "." + j + ".dll") != null; j++)
                logons.add(new IReportLogon(cms, id + "." + j + "."));
            objs.add(new IReport(id, logons));
        }
        return objs;
    }

    public IInfoObjects newInfoObjectCollection()
    {
        return new IInfoObjects();
    }

    // Writes the given reports' logon changes back into the file.
    public void commit(IInfoObjects objs) throws IOException
    {
        for (IInfoObject obj : objs)
            for (IReportLogon rl : ((IReport)obj).getReportLogons())
                cms.putAll(rl.changes);
        try (OutputStream out = new FileOutputStream(file))
        {
            cms.store(out, null);
        }
    }
}
