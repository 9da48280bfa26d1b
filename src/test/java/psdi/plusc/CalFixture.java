package psdi.plusc;

import java.util.Locale;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.common.ResultSetBean;
import psdi.jsp.util.SAContext;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;

/**
 * A fresh stand-in server with the add-on's schema, a user at NORTH in en_US (the PLUSCLOCALE
 * default), and builders that enter data the way a user types it.
 */
public class CalFixture
{
	public final MXServer server;
	public final UserInfo user;

	public CalFixture() throws Exception
	{
		// en_US is the PLUSCLOCALE default, so sites without their own row match this user.
		this(Locale.US);
	}

	public CalFixture(Locale locale) throws Exception
	{
		// Each fixture has its own server, so tests share no rows.
		server = new MXServer();
		user = new UserInfo("TECH1", "NORTH", locale);
	}

	public MboSetRemote set(String object) throws Exception
	{
		return server.getMboSet(object, user);
	}

	/** Sets a host setting for every site (the default row). */
	public void setting(String name, String value) throws Exception
	{
		// The row must already exist. An unknown name updates nothing and raises no error.
		java.sql.PreparedStatement ps = server.getConnection().prepareStatement("update maxvars set varvalue = ? where varname = ?");
		ps.setString(1, value);
		ps.setString(2, name);
		ps.executeUpdate();
	}

	/** A new template in the given set with an analog instrument 0..100 to 4..20 at precision 2. */
	public MboRemote template(MboSetRemote sheets, String dsplannum) throws Exception
	{
		// There is no status change here; the sheet stays in DRAFT until a test calls status().
		MboRemote sheet = sheets.add();
		sheet.setValue("dsplannum", dsplannum);
		sheet.setValue("description", "Pressure transmitter");
		instrument(sheet, 1);
		return sheet;
	}

	public MboRemote instrument(MboRemote sheet, int instrseq) throws Exception
	{
		MboRemote instr = sheet.getMboSet("PLUSCDSINSTR").add();
		// instrseq is set with modifier 11L; the range fields below are typed like user input.
		instr.setValue("instrseq", instrseq, 11L);
		// Precision is entered before the range values.
		instr.setValue("inputprecision", "2");
		instr.setValue("outputprecision", "2");
		instr.setValue("instrcalrangefrom", "0.00");
		instr.setValue("instrcalrangeto", "100.00");
		instr.setValue("instroutrangefrom", "4.00");
		instr.setValue("instroutrangeto", "20.00");
		return instr;
	}

	public MboRemote point(MboRemote instr, int point, String input) throws Exception
	{
		MboRemote pt = instr.getMboSet("PLUSCDSINSTRPOINTS").add();
		// The point number is set with 11L; the input is typed like user input.
		pt.setValue("point", point, 11L);
		// On this instrument's 0..100 to 4..20 range, input 50 yields output 12.00, as the tests
		// assert.
		pt.setValue("inputvalue", input);
		return pt;
	}

	public void status(MboRemote mbo, String status) throws Exception
	{
		((StatefulMboRemote) mbo).changeStatus(status, server.getDate(), "");
	}

	/** A saved work order in INPRG on asset PUMP1. */
	public MboRemote workOrder(String wonum) throws Exception
	{
		MboSetRemote wos = set("WORKORDER");
		MboRemote wo = wos.add();
		wo.setValue("wonum", wonum, 11L);
		wo.setValue("status", "INPRG", 11L);
		wo.setValue("eqnum", "PUMP1", 11L);
		// It is saved at once, so the work order has no data sheet yet.
		wos.save();
		return wo;
	}

	/** A web page on currentPage with the beans "set" (list, search page "list") and "rec" over the given sets. */
	public MockPageContext page(String currentPage, MboSetRemote list, MboSetRemote rec)
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		// ISActions store this value as returnPage, as ISActionsTest checks.
		request.getSession().setAttribute("currentPage", currentPage);
		SAContext sactx = SAContext.get(request);
		// A null set gives a null bean, not an empty one.
		sactx.putValue("set", list == null ? null : new ResultSetBean(list));
		sactx.putValue("rec", rec == null ? null : new MboSetBean(rec));
		// The request carrying the session and SAContext values is the one handed to the page
		// context.
		return new MockPageContext(new MockServletContext(), request, new MockHttpServletResponse());
	}
}
