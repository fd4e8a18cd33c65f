/*
 * Command-line tool that logs on to a CMS, loads the listed objects, and points each report's XML
 * data-source logons at a new base path when they currently reference files under DefaultPath.
 * Arguments are parsed first; the space-separated IDs become a comma list for one InfoStore query;
 * newpath is normalized to end in "/". Each report's logons are checked one by one, changed
 * reports are gathered into one collection, and that collection is committed once before logoff.
 */
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.plugin.desktop.common.IReportLogon;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.properties.ISDKList;

import java.util.StringTokenizer;

public class UpdateXMLSampleReports
{
    /**
     * Prefix that both the XML and XSD paths must start with; only the text after it is kept and
     * appended to newpath.
     */
    final static String DefaultPath   = "http://resources.vendor.example/support/downloads/samples/cr/customer_db/";
    /**
     * The server name is split at the first occurrence of this marker; the trailing space
     * separates the XML path from the XSD path.
     */
    final static String XML_XSD_Seperator = ".xml ";

    public static void main(String[] args)
    {
	    String cms = null;
        String newpath = null;
        String reportids = null;
        String user = "administrator";
        String password = "";

        System.out.print("Arguments:");
        // Each recognized flag consumes the following argument through ++i, so a value is not
        // tested again as a flag; user and password keep their defaults when their flags are
        // absent.
        for(int i=0; i < args.length; i++)
        {
            System.out.print(" '" + args[i] + "'");
            if (args[i].equalsIgnoreCase("-cms"))
            {
                cms = args[++i];
            }
            if (args[i].equalsIgnoreCase("-newpath"))
            {
                newpath = args[++i];
            }
            if (args[i].equalsIgnoreCase("-reportid"))
            {
                reportids = args[++i];
            }
            if (args[i].equalsIgnoreCase("-user"))
            {
                user = args[++i];
            }
            if (args[i].equalsIgnoreCase("-password"))
            {
                password = args[++i];
            }
        }
        System.out.println();
        // The CMS, new path and report IDs are required; without any of them only the usage text
        // is printed.
        if (cms == null || newpath == null || reportids == null)
        {
            System.out.println("Usage: UpdateXMLSampleReports -cms <CMS> -newpath <NewPath> -reportid \"<ReportID 1> <ReportID 2> ... <ReportID n>\" [-user <User>] [-password <Password>]");
            return;
        }
        System.out.println("cms: " + cms + " newpath: " + newpath + " reportid: " + reportids);
        
        String reportidlist = "";
        // Default delimiters split on whitespace, so "12 34" becomes "12,34" for the IN clause.
        StringTokenizer st = new StringTokenizer(reportids);
        while (st.hasMoreTokens())
        {
            if (reportidlist != "")
                reportidlist = reportidlist + ",";
            reportidlist += st.nextToken();
        }
        
        // A trailing backslash is replaced by a slash, so "D:\xml\" becomes "D:\xml/" and the file
        // suffix joins directly.
        if (newpath.endsWith("\\"))
            newpath = newpath.substring(0, newpath.length() - 1);
        if (! newpath.endsWith("/"))
            newpath += "/";
            
        IEnterpriseSession es = null;
        try
        {
            es = CrystalEnterprise.getSessionMgr().logon(user, password, cms, "secEnterprise");
        	IInfoStore iStore = (IInfoStore)es.getService("", "InfoStore");
        
			String query = "select static from ci_infoobjects, ci_systemobjects where si_id in (" + reportidlist;
			query += ")";

			// query InfoStore
			IInfoObjects infoObjs = iStore.query(query);
			// Only reports with at least one rewritten logon are added here, so unchanged reports
			// are never committed.
			IInfoObjects saveInfoObjs = iStore.newInfoObjectCollection();
			
			for(int i=0; i<infoObjs.size(); i++)
			{
				IInfoObject infoObj = (IInfoObject)infoObjs.get(i);
				System.out.println("Processing info object '" + Integer.toString(infoObj.getID()) + "' ...");      
				
				if (infoObj instanceof IReport)
				{
				    ISDKList rls = ((IReport)infoObj).getReportLogons();
				    boolean doModify = false;
				    for(int j=0; j<rls.size(); j++)
				    {
						IReportLogon rl = (IReportLogon)rls.get(j);
						// Only crdb_xml logons are examined; any other connection just prints a
						// warning and leaves doModify unchanged.
						if (rl.getCustomDatabaseDLLName().equals("crdb_xml"))
						{
						    // server name holds "<xml path> <xsd path>"
						    String ds = rl.getServerName();
						    // The server name holds "<xml path> <xsd path>"; no marker means it
						    // cannot be split and the logon is skipped.
						    int idx = ds.indexOf(XML_XSD_Seperator);
						    
						    if (idx == -1)
						    {
						        {
    						        System.out.println("Error: Report does not reference the xml sample data from our support site.");
					            }
						    }
						    else
						    {
						        // For "a.xml b.xsd": idx is 1, idxXsd is 6, xsd_name is "b.xsd",
						        // and substring(0, 5) gives xml_name "a.xml" without the space.
						        int idxXsd = idx + XML_XSD_Seperator.length();
						        String xsd_name = ds.substring(idxXsd);
						        String xml_name = ds.substring(0, idxXsd-1);
						        // Both paths must share the default prefix and carry the expected
						        // extensions before anything is changed.
						        if (xml_name.startsWith(DefaultPath) && xml_name.endsWith(".xml") && xsd_name.startsWith(DefaultPath) && xsd_name.endsWith(".xsd"))
						        {
						            // Marks the logon as not using its original data source before
						            // the custom server and database names are set.
						            rl.setOriginalDataSource(false);                                
						            // The XML path goes into the server name and the XSD path into
						            // the database name, each as newpath plus the part after
						            // DefaultPath.
						            String sn = newpath + xml_name.substring(DefaultPath.length(), xml_name.length());
						            String db = newpath + xsd_name.substring(DefaultPath.length(), xsd_name.length());
						            rl.setCustomServerName(sn);
						            rl.setCustomDatabaseName(db);
						            doModify = true;
						        }
						        else
						        {
						            System.out.println("Error: Report does not reference the xml sample data from our support site.");
						        }
						    }
						}
						else
							System.out.println("Waring: Repor has connection not using crdb_xml.");
				    }
				    if (doModify)
				        saveInfoObjs.add(infoObj);
				        
				    if (doModify)
				        System.out.println("Info: Report will be updated.");
				    else
				        System.out.println("Info: Report will not be updated.");
			    }
			    else
			    {
			        System.out.println("Error: Not a report!");
			    }
			}
			// The commit is skipped when no report changed; the count printed is the number of
			// reports sent in that commit.
			if (saveInfoObjs.size() > 0)
			    iStore.commit(saveInfoObjs);
			System.out.println(Integer.toString(saveInfoObjs.size()) + " report(s) get updated.");

			es.logoff();
		}
		catch (Exception e)
		{
			// Any exception, logon included, is printed and ends the run; an open session is logged off.
			System.out.println(e);
			if (es != null)
			    es.logoff();
		}                
    }
}
