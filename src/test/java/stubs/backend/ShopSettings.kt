package stubs.backend

/** The backend replacement's shop settings, for tests that need another answer (e.g. a newer minimum version). */
object ShopSettings {

    fun set(server: ShopServer, name: String, value: String) = server.data.settings.addProperty(name, value)

    fun defaultCountryId(server: ShopServer) = server.data.defaultCountryId()
}
