/*
 * Guards the work order's data sheet tab. It reads the current work order from the "rec" bean,
 * fetches its data sheets through the PLUSCWODS relationship and calls checkForLocale on that set.
 * Only when the check passes does it hand off to NavbarHandler.handleRequest to switch tabs;
 * otherwise it shows a message naming the locale and returns false.
 */
package psdi.plusc.jsp.app.wotrack;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.common.NavbarHandler;
import psdi.jsp.util.Resource;
import psdi.jsp.util.SAContext;
import psdi.jsp.util.Util;
import psdi.mbo.MboRemote;
import psdi.plusc.app.pluscds.PlusCWODSSetRemote;
import psdi.util.MXException;

/**
 * Title: Class PlusCDSHandler Description: Navigation handler that checks the data sheet locale
 * before opening the DS tab on the work order.
 */


@SuppressWarnings("serial")

public class PlusCDSHandler extends NavbarHandler
{
	public PlusCDSHandler()
	{
	}

	public static boolean  handleRequest(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		HttpServletRequest request = (HttpServletRequest)ctx.getRequest();
		HttpSession session = request.getSession(false);
		SAContext sactx = SAContext.get(request);

		try
		{

			MboSetBean head = (MboSetBean)sactx.getValue("rec");
			MboRemote woMbo = head.getMboSet().getMbo();

			// data sheets of the current work order
			PlusCWODSSetRemote woDataSheets = (PlusCWODSSetRemote)woMbo.getMboSet("PLUSCWODS");

			boolean localeStatus = woDataSheets.checkForLocale();

			// Returning false on a mismatch keeps the user on the current tab.
			if (localeStatus)
			{

				return NavbarHandler.handleRequest(ctx);
			} else {

				String localeMessage = woDataSheets.getPlusCLocale();

				Util.showMessageDialog(ctx, "plusdsplan", "LocalenotmatchonDStab", new Object[]
				{ localeMessage });
			}

		} catch (MXException e) {
			// The error is stored in the session under MXMessage, and the method falls through to
			// return false.
			session.setAttribute("MXMessage", Resource.getMessage(request, e));
		}

		return false;
	}
}
