package app.data.local

/**
 * Module of the local data source (app.session.AuthEvents) that the application component builds once.
 */
class LocalDataModule
