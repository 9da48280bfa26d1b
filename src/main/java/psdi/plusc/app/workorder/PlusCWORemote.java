package psdi.plusc.app.workorder;

import psdi.mbo.MboRemote;

/**
 * Remote interface of the calibration work order PlusCWO.
 */
public interface PlusCWORemote extends MboRemote
{
}
