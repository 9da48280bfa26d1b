// Plain stand-in for the host application server's psdi.jsp.util.Util: only the members the add-on calls.
package psdi.jsp.util;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.common.ResultSetBean;
import psdi.util.MXException;

/** Page helpers; dialogs are recorded as request attributes "MXMessage" and "actionDialog". */
public class Util
{
	public static MboSetBean getRecordBean(PageContext ctx)
	{
		return (MboSetBean) SAContext.get((HttpServletRequest) ctx.getRequest()).getValue("rec");
	}

	public static void forward(PageContext ctx, String page) throws IOException, ServletException
	{
		ctx.forward(page);
	}

	public static void sendRedirect(HttpServletRequest request, HttpServletResponse response, String url) throws IOException
	{
		response.sendRedirect(url);
	}

	public static void setReturnPage(PageContext ctx)
	{
		HttpSession session = ((HttpServletRequest) ctx.getRequest()).getSession(true);
		setReturnPage(session, (String) session.getAttribute("currentPage"));
	}

	public static void setReturnPage(HttpSession session, String page)
	{
		session.setAttribute("returnPage", page);
	}

	public static void showMessageDialog(PageContext ctx, String group, String key)
	{
		showMessageDialog(ctx, group, key, null);
	}

	public static void showMessageDialog(PageContext ctx, String group, String key, Object[] params)
	{
		HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
		request.setAttribute("MXMessage", Resource.getMessage(request, group, key, params));
	}

	public static void showMessageDialog(PageContext ctx, MXException e)
	{
		HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
		request.setAttribute("MXMessage", Resource.getMessage(request, e));
	}

	public static void openActionDialog(PageContext ctx, String page)
	{
		ctx.getRequest().setAttribute("actionDialog", page);
	}

	public static boolean isSubsetSelected(ResultSetBean setb) throws MXException, RemoteException
	{
		return !setb.getSelection().isEmpty();
	}

	public static Locale getLocale(PageContext ctx)
	{
		return ctx.getRequest().getLocale();
	}
}
