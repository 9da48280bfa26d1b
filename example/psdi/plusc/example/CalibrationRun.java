package psdi.plusc.example;

import java.sql.PreparedStatement;
import java.util.Locale;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.plusc.app.workorder.PlusCWO;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Does the host's part and no more: starts the stand-in server with the add-on's schema, logs a
 * user in at a site whose PLUSCLOCALE matches, and drives the add-on's own classes through one
 * calibration: template, approval, work order, as-found and as-left readings, save.
 */
public class CalibrationRun
{
	public static void main(String[] args) throws Exception
	{
		MXServer server = new MXServer();
		UserInfo user = new UserInfo("TECH1", "NORTH", Locale.US);
		// Every maxvars row named PLUSCAUTOSTATUS is updated, whatever its site, and this happens
		// before any business object is created.
		try (PreparedStatement ps = server.getConnection().prepareStatement("update maxvars set varvalue = ? where varname = ?"))
		{
			ps.setString(1, "1");
			ps.setString(2, "PLUSCAUTOSTATUS");
			ps.executeUpdate();
		}

		// The template: one instrument 0..100 psi to 4..20 mA, tolerance 1 of +/- 1 psi, three points.
		MboSetRemote templates = server.getMboSet("PLUSDSPLAN", user);
		// The new sheet starts in DRAFT, as PlusCDSTest asserts, so it is saved once before the
		// two status changes.
		MboRemote template = templates.add();
		template.setValue("dsplannum", "PT-100");
		template.setValue("description", "Pressure transmitter");
		MboRemote instr = template.getMboSet("PLUSCDSINSTR").add();
		instr.setValue("instrseq", "1");
		instr.setValue("description", "Transmitter");
		enter(instr, "plantype", "ANALOG");
		// A refused entry is only printed, so the run goes on; the entry of 2 that follows leaves
		// the precision at 2 either way.
		enter(instr, "inputprecision", "11");
		enter(instr, "inputprecision", "2");
		enter(instr, "outputprecision", "2");
		enter(instr, "instrcalrangefrom", "0");
		enter(instr, "instrcalrangeto", "100");
		enter(instr, "instroutrangefrom", "4");
		enter(instr, "instroutrangeto", "20");
		enter(instr, "tol1type", "EU");
		enter(instr, "tol1lowervalue", "-1");
		enter(instr, "tol1uppervalue", "1");
		enter(instr, "tol1status", "FAIL");
		for (int i = 0; i < 3; i++)
		{
			MboRemote point = instr.getMboSet("PLUSCDSINSTRPOINTS").add();
			point.setValue("point", String.valueOf(i + 1));
			// Points 1, 2 and 3 get inputs 0, 50 and 100. With 0..100 mapped to 4..20, input 50
			// gives 4 + 50/100 × 16 = 12.00.
			enter(point, "inputvalue", String.valueOf(i * 50));
		}
		templates.save();
		((StatefulMboRemote) template).changeStatus("WAPPR", server.getDate(), "Ready for review");
		((StatefulMboRemote) template).changeStatus("APPR", server.getDate(), "Approved");
		templates.save();
		System.out.println("Template " + template.getString("dsplannum") + " is " + template.getString("status"));

		// The work order on asset PUMP1 gets the template as its data sheet.
		MboSetRemote workOrders = server.getMboSet("WORKORDER", user);
		MboRemote wo = workOrders.add();
		// Number, status and asset are set with modifier 11L, unlike the typed template fields.
		wo.setValue("wonum", "WO-1001", 11L);
		wo.setValue("status", "INPRG", 11L);
		wo.setValue("eqnum", "PUMP1", 11L);
		wo.getMboSet("PLUSCWODS").add();
		// A fresh set is read, so getMbo(0) is the first stored sheet; with only PT-100 saved,
		// that is the approved template.
		MboSetRemote approved = server.getMboSet("PLUSDSPLAN", user);
		((PlusCWO) wo).copyDSPlanToWO((Mbo) approved.getMbo(0));
		workOrders.save();

		// As-found and as-left readings, typed as the technician types them.
		String[][] readings = { { "0.00", "4.10", "0.00", "4.00" }, { "50.00", "12.50", "50.00", "12.00" }, { "100.00", "20.30", "100.00", "20.10" } };
		MboSetRemote points = wo.getMboSet("PLUSCWODS").getMbo(0).getMboSet("PLUSCWODSINSTR").getMbo(0).getMboSet("PLUSCWODSINSTRPOINTS");
		MboRemote point;
		// getMbo returns null past the last row, which ends the loop.
		for (int i = 0; (point = points.getMbo(i)) != null; i++)
		{
			// The row is picked by point number, not by position; a point number outside 1..3
			// would throw ArrayIndexOutOfBoundsException.
			String[] r = readings[point.getInt("point") - 1];
			enter(point, "asfoundinput", r[0]);
			enter(point, "asfoundoutput", r[1]);
			enter(point, "asleftinput", r[2]);
			enter(point, "asleftoutput", r[3]);
		}
		workOrders.save();

		// This is read back through a fresh set, so the printed values are the stored ones.
		// getMbo(0) assumes WO-1001 is the only work order.
		MboRemote sheet = server.getMboSet("WORKORDER", user).getMbo(0).getMboSet("PLUSCWODS").getMbo(0);
		points = sheet.getMboSet("PLUSCWODSINSTR").getMbo(0).getMboSet("PLUSCWODSINSTRPOINTS");
		for (int i = 0; (point = points.getMbo(i)) != null; i++)
		{
			System.out.println("Point " + point.getString("point") + ": input " + point.getString("inputvalue") + " output "
					+ point.getString("outputvalue"));
			System.out.println("  as found " + point.getString("asfoundinput") + " -> " + point.getString("asfoundoutput") + " limits "
					+ point.getString("asfoundtol1lower") + " .. " + point.getString("asfoundtol1upper") + " error " + point.getString("asfounderror1")
					+ " output error " + point.getString("asfoundouterror"));
			System.out.println("  as left  " + point.getString("asleftinput") + " -> " + point.getString("asleftoutput") + " limits "
					+ point.getString("aslefttol1lower") + " .. " + point.getString("aslefttol1upper") + " error " + point.getString("aslefterror1")
					+ " output error " + point.getString("asleftouterror"));
		}
		System.out.println("ASFOUNDCALSTATUS " + sheet.getString("asfoundcalstatus") + ", ASLEFTCALSTATUS " + sheet.getString("asleftcalstatus"));
	}

	/** Types a value as a user would; a refusal is printed, as the screen would show it. */
	private static void enter(MboRemote mbo, String attr, String value) throws Exception
	{
		try
		{
			mbo.setValue(attr, value);
		}
		catch (MXException e)
		{
			// Shows the error group and key, the same pair a test compares.
			System.out.println("Refused " + attr + " = " + value + ": " + e.getErrorGroup() + "#" + e.getErrorKey());
		}
	}
}
