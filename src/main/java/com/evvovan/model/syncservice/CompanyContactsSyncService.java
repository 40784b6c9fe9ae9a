package com.evvovan.model.syncservice;

/**
 * The sync framework reads one sync-adapter description (one authority) per service, so the
 * company contacts authority needs its own service. It binds the same ContactsSyncAdapter, which
 * tells the two authorities apart.
 */
public class CompanyContactsSyncService extends ContactsSyncService {
}
