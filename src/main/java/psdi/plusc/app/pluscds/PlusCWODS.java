/*
 * Keeps a calibration data sheet attached to a work order: it defaults key fields on creation and
 * add, and on save can derive the as-found and as-left calibration statuses from the tolerance
 * errors on its instruments' points. The save logic reads two child sets, PLUSCWODSINSTR and, in
 * loop view, PLUSCWODSLOOPPOINTS, whose points are matched to instruments by instrseq. Delete and
 * undelete cascade to the same child sets and flip the deletingFromWO flag. A static name set
 * shared by all instances lists the fields skipCopyField reports, and read-only flags depend on
 * whether the owning work order allows as-found/as-left edits.
 */
package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusc.app.workorder.PlusCWO;
import psdi.server.MaxVarServiceRemote;
import psdi.util.MXException;

public class PlusCWODS extends Mbo implements PlusCWODSRemote
{

  /**
   * Upper-case attribute names reported by skipCopyField; filled once by loadSkipFieldCopyHashSet
   * and shared by every instance.
   */
  private static HashSet skipFieldCopy = new HashSet();
  private static volatile boolean isHashSetLoaded = false;
  
  /**
   * Plain flags held for callers; in the code here only delete and undelete change deletingFromWO,
   * and nothing here sets addingToWO.
   */
  boolean addingToWO = false;
  boolean deletingFromWO = false;

  public PlusCWODS(MboSet ms) throws MXException, RemoteException
  {
    super(ms);

  }

  public void init() throws MXException
  {
    super
      .init();

    try
    {
      // Defaults are written only when the attribute is null, so values already loaded for an
      // existing record are kept. Flag 11L is the value PlusCFldPointTolerance names
      // NOVALIDATIONORACTION.
      if ( isNull( "viewasloop"))
      {
        setValue( "viewasloop", true, 11L);
      }
      if ( isNull( "isadded"))
      {
        setValue( "isadded", false, 11L);
      }
      
      setReadOnlyFields();
               
    }
    catch (Exception ex)
    {
      // Any exception from the defaults or from setReadOnlyFields is printed and not rethrown, so
      // init still completes.
      System.out.println( "PlusCWODS.init() RemoteException " + ex.toString());
    }
  }

  /**
   * Assumes the owner is a work order. The record takes its wonum and, when the work order has
   * one, its eqnum. viewasloop is forced to false even though init defaults it to true for a null
   * value.
   */
  public void add() throws MXException, RemoteException
  {

    MboRemote wo = getOwner();
    setValue("wonum", wo.getString("wonum"), 11L);
    setValue("noadjmade", false, 11L);
    setValue("viewasloop", false, 11L); // force viewasloop default false
    setValue("isadded", true, 11L);
    // default eqnum to wos eqnum
    if ( !wo.isNull( "eqnum"))
    {
      setValue( "eqnum", wo.getString( "eqnum"), 11L);
    }
  }

  /**
   * Records not yet in the database skip status derivation entirely. For existing records, the
   * statuses are derived only when the PLUSCAUTOSTATUS variable is true for this user.
   */
  public void save() throws MXException, RemoteException
  {

    // new records are saved without a status check
    if ( toBeAdded())
    {
      super.save();
      return;
    }

    // check the maxvar for auto status
    MboServerInterface mxserver = this.getMboServer();
    MaxVarServiceRemote mv = mxserver.getMaxVar();

    boolean autoStatus = mv.getBoolean("PLUSCAUTOSTATUS", this.getUserInfo());

    if (autoStatus)
    {
      // check if any tolerances errors were entered
      // if yes check status

      boolean tolchecked   = false;
      // afempty and alempty become true once any checked point lacks a required as-found or
      // as-left error. They never reset, so one empty value anywhere blocks setting that status.
      // afpos and alpos hold the highest tolerance index (1 to 4) with a non-zero error.
      boolean afempty      = false;
      boolean alempty      = false;
      int     afpos        = 0;
      int     alpos        = 0;

      // Overwritten for each instrument that has TOL1STATUS, so the status text applied at the end
      // comes from the last such instrument visited.
      String tol1status = null;
      String tol2status = null;
      String tol3status = null;
      String tol4status = null;

      MboSetRemote instrSet = this.getMboSet("PLUSCWODSINSTR");

      MboRemote instr = null;
      if (!getBoolean("VIEWASLOOP"))
      {
        for (int i = 0; (instr = instrSet.getMbo(i)) != null; i++)
        {
          // Instruments without a first tolerance status are ignored; tolchecked records that at
          // least one instrument was considered.
          if ( instr.isNull("TOL1STATUS") )
					{
						continue;
					}
          tolchecked = true;

          // there are tolerance fields set
          // get tol status
          boolean error1 = false;
          boolean error2 = false;
          boolean error3 = false;
          boolean error4 = false;

          // A tolerance index N is checked only when the instrument has a TOLNSTATUS. For example,
          // with TOL1STATUS and TOL2STATUS set, only error fields 1 and 2 are read on each point.
          if (!instr.isNull("TOL1STATUS"))
          {
            error1 = true;
          }
          if (!instr.isNull("TOL2STATUS"))
          {
            error2 = true;
          }
          if (!instr.isNull("TOL3STATUS"))
          {
            error3 = true;
          }
          if (!instr.isNull("TOL4STATUS"))
          {
            error4 = true;
          }
          tol1status = instr.getString("TOL1STATUS");
          tol2status = instr.getString("TOL2STATUS");
          tol3status = instr.getString("TOL3STATUS");
          tol4status = instr.getString("TOL4STATUS");

          MboRemote point = null;
          MboSetRemote pointSet = instr.getMboSet("PLUSCWODSINSTRPOINTS");
          // The loop stops early once both afempty and alempty are true, since neither status can
          // then be set.
          for (int j = 0; (point = pointSet.getMbo(j)) != null && (afempty == false || alempty == false); j++)
          {
            // do this to stop double checking
            if ( afempty == false )
            {
              // check as Found
              if (error1 && point.isNull( "ASFOUNDERROR1" ))
              {
                afempty = true;
              }
              if (error2 && point.isNull( "ASFOUNDERROR2" ))
              {
                afempty = true;
              }
              if (error3 && point.isNull( "ASFOUNDERROR3" ))
              {
                afempty = true;
              }
              if (error4 && point.isNull( "ASFOUNDERROR4" ))
              {
                afempty = true;
              }
            }

            if ( alempty == false )
            {
              // check as left
              if (error1 && point.isNull("ASLEFTERROR1"))
              {
                alempty = true;
              }
              if (error2 && point.isNull("ASLEFTERROR2"))
              {
                alempty = true;
              }
              if (error3 && point.isNull("ASLEFTERROR3"))
              {
                alempty = true;
              }
              if (error4 && point.isNull("ASLEFTERROR4"))
              {
                alempty = true;
              }
            }

            // With both sides empty, the position scan is skipped, and the loop condition then
            // ends the point loop.
            if ( afempty == true && alempty == true )
            {
              continue;
            }


            // remember the highest tolerance that has a non-zero error
            if ( afempty == false )
            {
              // Worked example: with tolerances 1 and 2 active, ASFOUNDERROR1 = 0 and
              // ASFOUNDERROR2 = 0.5, afpos becomes 2, so ASFOUNDCALSTATUS later takes tol2status.
              // If both were 0, afpos stays 0 and the status becomes PASS.
              if (error1 && afpos < 1)
              {
                if ( point.getDouble( "ASFOUNDERROR1" ) != 0 )
                {
                  afpos = 1;
                }
              }
              if (error2 && afpos < 2)
              {
                if ( point.getDouble( "ASFOUNDERROR2" ) != 0 )
                {
                  afpos = 2;
                }
              }
              if (error3 && afpos < 3)
              {
                if ( point.getDouble( "ASFOUNDERROR3" ) != 0 )
                {
                  afpos = 3;
                }
              }
              if (error4 && afpos < 4)
              {
                if ( point.getDouble( "ASFOUNDERROR4" ) != 0 )
                {
                  afpos = 4;
                }
              }
            }
            if ( alempty == false )
            {
              if (error1 && alpos < 1)
              {
                if ( point.getDouble( "ASLEFTERROR1" ) != 0 )
                {
                  alpos = 1;
                }
              }
              if (error2 && alpos < 2)
              {
                if ( point.getDouble( "ASLEFTERROR2" ) != 0 )
                {
                  alpos = 2;
                }
              }
              if (error3 && alpos < 3)
              {
                if ( point.getDouble( "ASLEFTERROR3" ) != 0 )
                {
                  alpos = 3;
                }
              }
              if (error4 && alpos < 4)
              {
                if ( point.getDouble( "ASLEFTERROR4" ) != 0 )
                {
                  alpos = 4;
                }
              }
            }

          } // end point loop

        } // end the instr loop
        
        
      } // end viewasloop==false
      // In loop view, the points belong to this data sheet rather than to each instrument. Every
      // instrument rescans the whole loop point set and keeps only the points whose instrseq
      // equals its own.
      if ( getBoolean( "VIEWASLOOP") )
      {
        // loop points are matched to their instruments by instrseq

        MboRemote point = null;
        MboSetRemote pointSet = this.getMboSet( "PLUSCWODSLOOPPOINTS");
        for (int i = 0; (instr = instrSet.getMbo(i)) != null; i++)
        {
          if ( instr.isNull("TOL1STATUS") )
					{
						continue;
					}
          tol1status = instr.getString("TOL1STATUS");
          tol2status = instr.getString("TOL2STATUS");
          tol3status = instr.getString("TOL3STATUS");
          tol4status = instr.getString("TOL4STATUS");

          for (int j = 0; (point = pointSet.getMbo(j)) != null && (afempty == false || alempty == false); j++)
          {
						// Points for other instruments are skipped before tolchecked is set, so an
						// instrument with no matching points does not count as checked.
						if ( !instr.getString("instrseq").equals( point.getString( "instrseq")) )
						{
							continue;
						}
          tolchecked = true;
          boolean error1 = false;
          boolean error2 = false;
          boolean error3 = false;
          boolean error4 = false;
          if (!instr.isNull("TOL1STATUS"))
          {
            error1 = true;
          }
          if (!instr.isNull("TOL2STATUS"))
          {
            error2 = true;
          }
          if (!instr.isNull("TOL3STATUS"))
          {
            error3 = true;
          }
          if (!instr.isNull("TOL4STATUS"))
          {
            error4 = true;
          }

            if ( afempty == false )
            {
              // check as Found
              if (error1 && point.isNull( "ASFOUNDERROR1" ))
              {
                afempty = true;
              }
              if (error2 && point.isNull( "ASFOUNDERROR2" ))
              {
                afempty = true;
              }
              if (error3 && point.isNull( "ASFOUNDERROR3" ))
              {
                afempty = true;
              }
              if (error4 && point.isNull( "ASFOUNDERROR4" ))
              {
                afempty = true;
              }
            }

            if ( alempty == false )
            {
              // check as left
              if (error1 && point.isNull("ASLEFTERROR1"))
              {
                alempty = true;
              }
              if (error2 && point.isNull("ASLEFTERROR2"))
              {
                alempty = true;
              }
              if (error3 && point.isNull("ASLEFTERROR3"))
              {
                alempty = true;
              }
              if (error4 && point.isNull("ASLEFTERROR4"))
              {
                alempty = true;
              }
            }

            if ( afempty == true && alempty == true )
            {
              continue;
            }


            // remember the highest tolerance that has a non-zero error
            if ( afempty == false )
            {
              if (error1 && afpos < 1)
              {
                if ( point.getDouble( "ASFOUNDERROR1" ) != 0 )
                {
                  afpos = 1;
                }
              }
              if (error2 && afpos < 2)
              {
                if ( point.getDouble( "ASFOUNDERROR2" ) != 0 )
                {
                  afpos = 2;
                }
              }
              if (error3 && afpos < 3)
              {
                if ( point.getDouble( "ASFOUNDERROR3" ) != 0 )
                {
                  afpos = 3;
                }
              }
              if (error4 && afpos < 4)
              {
                if ( point.getDouble( "ASFOUNDERROR4" ) != 0 )
                {
                  afpos = 4;
                }
              }
            }
            if ( alempty == false )
            {
              if (error1 && alpos < 1)
              {
                if ( point.getDouble( "ASLEFTERROR1" ) != 0 )
                {
                  alpos = 1;
                }
              }
              if (error2 && alpos < 2)
              {
                if ( point.getDouble( "ASLEFTERROR2" ) != 0 )
                {
                  alpos = 2;
                }
              }
              if (error3 && alpos < 3)
              {
                if ( point.getDouble( "ASLEFTERROR3" ) != 0 )
                {
                  alpos = 3;
                }
              }
              if (error4 && alpos < 4)
              {
                if ( point.getDouble( "ASLEFTERROR4" ) != 0 )
                {
                  alpos = 4;
                }
              }
            }
          } // end point loop
        } // end instr for
      } // end viewasloop==true

			// if we found some statuses then set.
			if (tolchecked && (!afempty || !alempty))
			{
				// Runs only if some instrument was checked and at least one side has no missing
				// errors. Each side with a missing error keeps its current status unchanged.
				if (!afempty) {
					if (afpos == 1) {
						this.setValue("ASFOUNDCALSTATUS", tol1status, 11L);
					} else if (afpos == 2) {
						this.setValue("ASFOUNDCALSTATUS", tol2status, 11L);
					} else if (afpos == 3) {
						this.setValue("ASFOUNDCALSTATUS", tol3status, 11L);
					} else if (afpos == 4) {
						this.setValue("ASFOUNDCALSTATUS", tol4status, 11L);
					} else {
						// no errors found: default status is PASS
						this.setValue("ASFOUNDCALSTATUS", this.getTranslator().toExternalDefaultValue("PLUSCCALSTATUS", "PASS"), 11L);
					}
				}

				if (!alempty) {
					if (alpos == 1) {
						this.setValue("ASLEFTCALSTATUS", tol1status, 11L);
					} else if (alpos == 2) {
						this.setValue("ASLEFTCALSTATUS", tol2status, 11L);
					} else if (alpos == 3) {
						this.setValue("ASLEFTCALSTATUS", tol3status, 11L);
					} else if (alpos == 4) {
						this.setValue("ASLEFTCALSTATUS", tol4status, 11L);
					} else {
						// no errors found: default status is PASS
						this.setValue("ASLEFTCALSTATUS", this.getTranslator().toExternalDefaultValue("PLUSCCALSTATUS", "PASS"), 11L);
					}
				}
			}
		}// for maxvar

    super.save();
    return;
  }

  /**
   * Finds the work order up to three owner levels away and casts it to PlusCWO. Whether deletion
   * is allowed is left to its canEditRelatedSet check on PLUSCWODS.
   */
  public void canDelete() throws MXException, RemoteException
  {
    MboRemote wo = getMyWOOwner();
    ((PlusCWO) wo).canEditRelatedSet("PLUSCWODS");
  }

  /**
   * After this record is marked deleted, the flag is set and the deletion cascades. Loop points
   * are deleted only in loop view, and the instruments are always deleted.
   */
  public void delete(long accessmodifier) throws MXException, RemoteException
  {
    super.delete(accessmodifier);
    setIsDeleteingFromWO( true);
    if ( getBoolean( "viewasloop"))
    {
      MboSetRemote ptSet = getMboSet( "PLUSCWODSLOOPPOINTS");
      ptSet.deleteAll();
    }
    MboSetRemote instrSet = getMboSet("PLUSCWODSINSTR");
    instrSet.deleteAll();
  }

  /**
   * Mirrors delete: it clears the flag and restores the instruments, then restores the loop points
   * when in loop view.
   */
  public void undelete() throws MXException, RemoteException
  {
    super.undelete();
    setIsDeleteingFromWO( false);
    MboSetRemote instrSet = getMboSet("PLUSCWODSINSTR");
    instrSet.undeleteAll();
    if ( getBoolean( "viewasloop"))
    {
      MboSetRemote ptSet = getMboSet( "PLUSCWODSLOOPPOINTS");
      ptSet.undeleteAll();
    }
  }

  public void propagateKeyValue( String key, String value) throws MXException, RemoteException
  {
    // Only the wonum key is handled, with a case-insensitive comparison; any other key is ignored.
    if ( key.equalsIgnoreCase( "wonum"))
    {
      setValue( "wonum", value, 11L);
    }
    return;
  }

  /**
   * Returns true for the work-order number and for the as-found, as-left, environment and
   * adjustment fields listed in loadSkipFieldCopyHashSet. The name is compared exactly, so only
   * upper-case attribute names match.
   */
  protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException
  {
    
    // load the skip list on first use
    if (!isHashSetLoaded ) 
    {
       
      loadSkipFieldCopyHashSet();
    }
    return skipFieldCopy.contains( mboValueInfo.getName());
  }
  private static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException 
  {
    // Filled under the class lock; the flag is set only once the set is full.
    skipFieldCopy.add("WONUM");
    skipFieldCopy.add("ASFOUNDCALSTATUS");
    skipFieldCopy.add("ASFOUNDCOMMENTS");
    skipFieldCopy.add("ASLEFTCALSTATUS");
    skipFieldCopy.add("ASLEFTCOMMENTS");
    skipFieldCopy.add("BAROPRESSURE");
    skipFieldCopy.add("BAROPRESSUREEU");
    skipFieldCopy.add("HUMIDITY");
    skipFieldCopy.add("HUMIDITYEU");
    skipFieldCopy.add("NOADJMADE");
    skipFieldCopy.add("TEMPERATURE");
    skipFieldCopy.add("TEMPERATUREEU");
    isHashSetLoaded = true;
  }


  /**
   * DESCRIPTION and DSPLANNUM always get flag 2L. The as-found, as-left and environment fields get
   * flag 7L unless the owner is a work order whose canEditAsFoundAsLeftFields returns true. Any
   * other owner type leaves okFlag false.
   */
  public void setReadOnlyFields() throws MXException, RemoteException
  {
    boolean okFlag = false;
    
    MboRemote owner = getOwner();
    if (owner.getName().equalsIgnoreCase("WORKORDER"))
    {
      okFlag = ((PlusCWO) owner).canEditAsFoundAsLeftFields();
    }

    String fields[] = { "DESCRIPTION", "DSPLANNUM"};
    setFieldFlag(fields, 2L, true);

		if (!okFlag) {
			String asOrLfields[] = { "ASFOUNDCALSTATUS", "ASFOUNDCOMMENTS", "ASLEFTCALSTATUS",
					"ASLEFTCOMMENTS",
					"BAROPRESSURE", "BAROPRESSUREEU",
					"HUMIDITY", "HUMIDITYEU",
					"NOADJMADE",
					"TEMPERATURE", "TEMPERATUREEU"};
			setFieldFlag(asOrLfields, 7L, true);
		}

    // A data sheet with no plan number has flag 7L cleared on DSPLANNUM, overriding the flag set
    // just above.
    if (isNull("DSPLANNUM"))
    {
      setFieldFlag("DSPLANNUM", 7L, false);
    }
    return;
  }

  public boolean isAddingToWO() throws MXException, RemoteException
  {
    return addingToWO;
  }

  public void setIsAddingToWO( boolean isAdding) throws MXException, RemoteException
  {
    addingToWO = isAdding;
  }
  
  public boolean isDeletingFromWO() throws MXException, RemoteException
  {
    return deletingFromWO;
  }

  public void setIsDeleteingFromWO( boolean isDeleting) throws MXException, RemoteException
  {
    deletingFromWO = isDeleting;
  }


  /**
   * Walks at most three owner levels (owner, its owner, and that one's owner) and returns the
   * first one named WORKORDER, ignoring case. Returns null if a level has no owner or none of the
   * three matches.
   */
  private MboRemote getMyWOOwner() throws MXException, RemoteException
  {
    // check the owner and then  it's owner.

    MboRemote result = this.getOwner();
    if (result == null)
    {
      return null;
    }
    if (result.getName().equalsIgnoreCase("WORKORDER"))
    {
      return result;
    }

    result = result.getOwner();
    if (result == null)
    {
      return null;
    }
    if (result.getName().equalsIgnoreCase("WORKORDER"))
    {
      return result;
    }

    result = result.getOwner();
    if (result == null)
    {
      return null;
    }
    if (result.getName().equalsIgnoreCase("WORKORDER"))
    {
      return result;
    }
    return null;
  }

  private MboRemote getMyDSOwner() throws MXException, RemoteException
  {
    // check the owner and then  it's owner.
    MboRemote result = this.getOwner();
    if (result == null)
    {
      return null;
    }
    if (result.getName().equalsIgnoreCase("PLUSCWODS"))
    {
      return result;
    }

    if (result.getName().equalsIgnoreCase("PLUSCWODSINSTR"))
    {
      result = result.getOwner();
      if (result == null)
      {
        return null;
      }
      if (result.getName().equalsIgnoreCase("PLUSCWODS"))
      {
        return result;
      }

    }
    return null;
  }

  /**
   * Resolves the instrument this record belongs to. A direct PLUSCWODSINSTR owner is returned as
   * is. Under a PLUSCWODS owner, the first instrument whose instrseq matches this record's,
   * ignoring case, is returned. Otherwise the result is null. The owner is assumed to be present.
   */
  public MboRemote getMyInstrOwner() throws MXException, RemoteException
  {

		// check the owner, or the owner's instrument with the same instrseq
		MboRemote result = this.getOwner();
		if (result.getName().equalsIgnoreCase("PLUSCWODSINSTR")) 
		{
			return result;
		} 
		else 
		{
			if (result.getName().equalsIgnoreCase("PLUSCWODS"))
			{
				MboSetRemote instrs = result.getMboSet("PLUSCWODSINSTR");
				MboRemote instr = null;
				if (instrs != null)
				{
					for (int i = 0; (instr = instrs.getMbo(i)) != null; i++)
					{
						if (instr.getString("instrseq").equalsIgnoreCase(this.getString("instrseq"))) 
						{
							return instr;
						}
					}
				}
				return null;
					}
			else
			{
				return null;
			}
		}
  }
}
