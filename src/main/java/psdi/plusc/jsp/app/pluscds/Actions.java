/*
 * Static action handlers for the data sheet application. Each one takes the JSP page context and
 * pulls the list bean ("set") or the record bean ("rec") from the request's SAContext. Status
 * actions pass a fixed status code to CommonActions.commonchangestatus. The status and bulkcopy
 * actions branch on whether the current page is the search list, where they act on the selected
 * rows, or a single record, which they save first. An MXException is shown to the user as a
 * message dialog.
 */
package psdi.plusc.jsp.app.pluscds;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.common.CommonActions;
import psdi.jsp.common.ResultSetBean;
import psdi.jsp.util.SAContext;
import psdi.jsp.util.Util;
import psdi.plusc.app.pluscds.PlusCDSRemote;
import psdi.plusc.app.pluscds.PlusCDSSetRemote;
import psdi.util.MXException;
import psdi.util.MXFormat;

/**
 * Title: Class Actions Description: Actions of the PlusCDS application.
 */

public class Actions extends CommonActions
{
	public Actions()
	{
	}

	/**
	 * Warns about a locale mismatch without blocking, then applies the default query before the
	 * common start-up. The dialog's only parameter is the locale string returned by
	 * getPlusCLocale.
	 */
	public static boolean initializeapplication(PageContext context) throws RemoteException, IOException,
			ServletException
	{

		PlusCDSSetRemote mboset = (PlusCDSSetRemote) Util.getRecordBean(context).getMboSet();
		
		try 
		{
			// check for locale
			if (!mboset.checkForLocale()) 
			{

				String localeMessage = mboset.getPlusCLocale();

				Util.showMessageDialog(context, "plusdsplan", "Localenotmatch", new Object[]
				{ localeMessage });
			}
		} catch (MXException me) {
			// A failed locale check is only logged, so start-up still goes on.
			me.printStackTrace();
		}

		// The boolean from initializequery is ignored; the result comes from the common start-up.
		initializequery(context);
		return CommonActions.initializeapplication(context);
	}

	/**
	 * Clears any user where clause and earlier query-by-example values, then limits the list to
	 * records whose historyflag equals the locale's display form of "no". Always returns false; an
	 * error during reset is shown as a dialog.
	 */
	public static boolean initializequery(PageContext context) throws RemoteException, IOException,
			ServletException
	{
		SAContext sactx = SAContext.get((HttpServletRequest) context.getRequest());
		ResultSetBean setb = (ResultSetBean) sactx.getValue("set");

		try
		{
			// -2: query option that starts without a where clause
			setb.setQueryOption(-2);

			((MboSetBean) setb).setUserWhere("");
			((MboSetBean) setb).resetQbe();
			((MboSetBean) setb).setQbe("historyflag", "=" + MXFormat.getDisplayNoValue(
					Util.getLocale(context)));

			// Re-runs the query with the new QBE value.
			setb.reset();
		} catch (MXException e) {
			Util.showMessageDialog(context, e);
		}

		return false;
	}

	/**
	 * On the search list, needs at least one selected row and opens the status dialog for the
	 * whole selection. On a record, checks that the data sheet may change status and saves it
	 * first. Returns true once the dialog opens, and false when no row is selected or on any
	 * MXException.
	 */
	public static boolean status(PageContext context) throws RemoteException, IOException, ServletException,
			MXException
	{
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		SAContext sactx = SAContext.get(request);
		HttpSession session = request.getSession(false);
		ResultSetBean setb = (ResultSetBean) sactx.getValue("set");
		MboSetBean mbob = (MboSetBean) sactx.getValue("rec");
		String currpage = (String) session.getAttribute("currentPage");

		try
		{
			if (setb.isSearchPage(currpage))
			{
				if (!Util.isSubsetSelected(setb))
				{
					Util.showMessageDialog(context, "jspmessages", "table_noselectedrows");
					return false;
				}

				Util.openActionDialog(context, "changestatus.jsp?set=true&page=" + currpage);
			} else {

				PlusCDSRemote dataSheet = (PlusCDSRemote) mbob.getMbo();
				// If this throws, neither the save nor the dialog happens, and the catch shows the
				// error.
				dataSheet.checkForOpenStatus();

				mbob.save();

				Util.setReturnPage(session, currpage);
				Util.openActionDialog(context, "changestatus.jsp");
			}

			return true;

		} catch (MXException e) {
			Util.showMessageDialog(context, e);
			return false;
		}
	}

	/**
	 * Sets the same DRAFT status as draft.
	 */
	public static boolean init(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return CommonActions.commonchangestatus(ctx, "DRAFT");
	}

	public static boolean draft(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return CommonActions.commonchangestatus(ctx, "DRAFT");
	}

	public static boolean wappr(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return CommonActions.commonchangestatus(ctx, "WAPPR");
	}

	public static boolean appr(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return CommonActions.commonchangestatus(ctx, "APPR");
	}

	public static boolean inactive(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return CommonActions.commonchangestatus(ctx, "INACTIVE");
	}

	/**
	 * Opens transferds.jsp. From a record it saves pending changes, sets isSet to "false" and
	 * forwards within the request. From the search list it needs a selection, sets isSet to "true"
	 * and redirects with set=true and the current page.
	 */
	public static boolean bulkcopy(PageContext ctx) throws RemoteException, IOException, ServletException,
			MXException
	{
		HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
		SAContext sactx = SAContext.get(request);
		HttpSession session = request.getSession(false);
		ResultSetBean resultsetb = (ResultSetBean) sactx.getValue("set");
		String currentpage = (String) session.getAttribute("currentPage");

		try
		{
			if (!resultsetb.isSearchPage(currentpage))
			{
				MboSetBean mboset = (MboSetBean) sactx.getValue("rec");

				try
				{
					// Pending edits are saved before leaving the record, and a failed save stops
					// the transfer.
					if (mboset.toBeSaved())
					{
						mboset.save();
					}

					sactx.putValue("isSet", "false");
					Util.setReturnPage(session, currentpage);

					Util.forward(ctx, "transferds.jsp");
					return true;
				} catch (MXException e) {
					Util.showMessageDialog(ctx, e);
					return false;
				}
			}

			// With no selected rows, the user gets the same message as in status and nothing
			// opens.
			if (((MboSetBean) resultsetb).getSelection().size() == 0) {
				Util.showMessageDialog(ctx, "jspmessages", "table_noselectedrows");
				return false;
			}

			sactx.putValue("isSet", "true");
			Util.sendRedirect(request, (HttpServletResponse) ctx.getResponse(), "transferds.jsp?set=true&page="
					+ currentpage);

			return true;

		} catch (MXException e) {
			Util.showMessageDialog(ctx, e);
			return false;
		}
	}
}
