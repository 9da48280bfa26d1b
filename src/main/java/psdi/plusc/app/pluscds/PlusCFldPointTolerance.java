package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;

/**
 * Validates a point tolerance value and formats it with the precision of its instrument.
 */
public class PlusCFldPointTolerance extends MboValueAdapter
{
  // flag NOVALIDATIONORACTION
  public static long NOVALIDATIONORACTION = 11;

  /**
   * Upper bound on fraction digits in formatDouble. A precision above 10 is cut back to 10,
   * because lowering the maximum also lowers the minimum.
   */
  public static int MAXFRACTION = 10; // maximum fraction digits used by formatDouble

  // for the number format settings
  private Locale userLocale = null;
  private char separator;
  private String sepString = null; // decimal separator as a string

  /**
   * Constructs a PlusCFldPointTolerance for the specified attribute.
   */
  public PlusCFldPointTolerance(MboValue mbv)
  {
    super(mbv);
  }

  /**
   * Validates the attribute
   */
  public void validate() throws MXException, RemoteException
  {
    MboValue myMbv = getMboValue();
    if (myMbv.isNull())
    {
      // A null value passes validation. action later writes it back as an empty string.
      return;
    }

    MboRemote myMbo = myMbv.getMbo();
    if (myMbo == null)
    {
      return;
    }

    //we need this  for String->Double conversions
    userLocale = myMbo.getUserInfo().getLocale();
    // userLocale is set only here, and formatDouble and strToDbl both read it. Formatting in
    // action therefore relies on validate having run on this instance first.
    DecimalFormat fmt = (DecimalFormat) NumberFormat.getInstance(userLocale);
    separator = fmt.getDecimalFormatSymbols().getDecimalSeparator();
    sepString = String.valueOf(separator);

    //verify current value is a numeric
    try
    {
      // Any failure while parsing, whatever its type, is reported as invalidnumber.
      MXFormat.stringToDouble(myMbv.getString(), userLocale);
    }
    catch (Exception e)
    {
      throw (new MXApplicationException("system", "invalidnumber"));
    }

    //too long for database field?
    if ((myMbv.getCurrentValue().toString().length() > myMbv.getLength()))
    {
      // The column length check uses the same invalidnumber message as a parse failure.
      throw (new MXApplicationException("system", "invalidnumber"));
    }
  }
  /**
   * attribute action
   */
  public void action() throws MXException, RemoteException
  {
    MboValue myMbv = getMboValue();
    // check for owner mbo

    Mbo myMbo = myMbv.getMbo();
    if (myMbo == null)
    {
      return;
    }

    // If no instrument can be found, the value is left exactly as entered.
    MboRemote myInstr = getMyInstr(myMbo);
    if (myInstr == null)
    {
      return;
    }

    String plantype =
      getTranslator().toInternalString("PLUSCDSPLANTYPE", myInstr.getString("plantype"));

    // default values

    // set precision for output
    int precision      = 0;

    // ANALOG plans take the instrument's OUTPUTPRECISION and DISCRETE plans its INPUTPRECISION.
    // precision stays 0 when that field is null.
    String fldname       = "";
    if (plantype.equalsIgnoreCase("ANALOG"))
    {
      fldname = "OUTPUTPRECISION";
    }
    else if (plantype.equalsIgnoreCase("DISCRETE"))
    {
      fldname = "INPUTPRECISION";
    }
    if (!myInstr.isNull(fldname))
    {
      precision = myInstr.getInt(fldname);
    }

    if ( myMbv.isNull())
    {
      myMbv.setValue("", NOVALIDATIONORACTION);
    }
    else
    {
      myMbv.setValue(formatDouble( myMbv.getString(), precision), NOVALIDATIONORACTION);
    }
  }

  // finds the instrument record that this value belongs to
  private MboRemote getMyInstr(MboRemote mbo) throws MXException, RemoteException
  {
    if (mbo.getName().equals("PLUSCDSINSTR") || mbo.getName().equals("PLUSCWODSINSTR"))
    {
      return mbo;
    }
    else
    {
      // check owner too
      MboRemote owner = mbo.getOwner();
      if (owner == null)
      {
        return null;
      }
      if (owner.getName().equals("PLUSCDSINSTR") || owner.getName().equals("PLUSCWODSINSTR"))
      {
        return owner;
      }
      // if owner is a plan or a work order data sheet then look up the instrument with the same instrseq
      if (owner.getName().equals("PLUSDSPLAN") || owner.getName().equals("PLUSCWODS"))
      {
        MboSetRemote mboSet = null;
        if (owner.getName().equals("PLUSDSPLAN"))
        {
          mboSet = owner.getMboSet("PLUSCDSINSTR");
        }
        if (owner.getName().equals("PLUSCWODS"))
        {
          mboSet = owner.getMboSet("PLUSCWODSINSTR");
        }
        if (mboSet != null)
        {
          MboRemote instr = null;

          // loop all instrs, match the correct one based upon instrseq
          for (int i = 0; (instr = mboSet.getMbo(i)) != null; i++)
          {
            // Instruments are matched on instrseq with case-sensitive string equality, and the
            // first match wins.
            if (instr.getString("instrseq").equals(mbo.getString("instrseq")))
            {
              owner = instr;
              break;
            }
          }
        }
      }
      if (owner == null)
      {
        return null;
      }
      return owner;
    }
  }

  /*
  	 * Format a string of a number into a string
  	 *  e.g. "45.5" -> "45.50"
  	 */
  protected String formatDouble(String str, int decimalPrecision)
  {

    // With precision 0, "45.123" stays "45.123". Digits beyond the tenth decimal are rounded off.
    // Grouping is off, so 12345.5 at precision 2 gives "12345.50".
    NumberFormat fObj = NumberFormat.getInstance(userLocale);

    fObj.setMinimumFractionDigits(decimalPrecision);

    fObj.setMaximumFractionDigits(MAXFRACTION);

    fObj.setGroupingUsed(false);

    return fObj.format(strToDbl(str));
  }

  /**
   * convert a string to double
   * @param number
   */
  private double strToDbl(String number)
  {
    try
    {
      // Empty or unparsable input yields 0, so formatDouble returns "0.00" for precision 2 rather
      // than failing.
      if (number == null || number.equals(""))
      {
        return 0;
      }

      return MXFormat.stringToDouble(number, userLocale);
    }
    catch (MXApplicationException ex)
    {
      ex.printStackTrace();
    }
    return 0;
  }
}
