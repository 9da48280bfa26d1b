/*
 * Two page actions for the multisite application, each recording the return page and then
 * forwarding the request to its own JSP under app/multisite.
 */
package psdi.is.jsp.app.multisite;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

import psdi.jsp.app.multisite.Actions;
import psdi.jsp.util.Util;

public class ISActions extends Actions
{
	public static boolean plust(PageContext pagecontext) throws RemoteException, IOException, ServletException
    {
        // The return page is recorded before the forward hands the request on to the target page.
        Util.setReturnPage(pagecontext);
	   Util.forward(pagecontext, "../../app/multisite/transportation.jsp");
        // Returns true unconditionally, so a failure shows only as a thrown exception.
        return true;
    }

	public static boolean plusc(PageContext pagecontext) throws RemoteException, IOException, ServletException
    {
        Util.setReturnPage(pagecontext);
	   Util.forward(pagecontext, "../../app/multisite/plusc.jsp");
        return true;
    }

}
