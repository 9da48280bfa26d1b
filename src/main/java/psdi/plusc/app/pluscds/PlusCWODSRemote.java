package psdi.plusc.app.pluscds;

import psdi.mbo.MboRemote;

/**
 * Remote interface of the work order data sheet PlusCWODS.
 */
public interface PlusCWODSRemote extends MboRemote
{
}
