package stubs.backend

/** The lines of the backend replacement's baskets, for tests that check what an add left there. */
object ShopBaskets {

    /** One basket line; an add-on (gift box, a bundle's product) names the line it is under. */
    data class Line(
        val id: Int, val productId: Int, val optionId: Int?, val quantity: Int,
        val photoUrls: List<String>, val customization: String?, val parentId: Int?
    )

    /** The basket of the account with this access key, else of the device (a guest's), add-ons after their line. */
    fun lines(server: ShopServer, accessKey: String, deviceId: String): List<Line> {
        val account = server.accounts.byKey(accessKey)
        /**
         * An account's basket is keyed by ShopServer.owner(account). A guest's is keyed by
         * "device:" followed by the device id.
         */
        val items = server.baskets.items(if (account != null) ShopServer.owner(account) else "device:$deviceId")
        /**
         * Each top line is followed by its add-ons, each with parentId set to that line's id.
         * Add-ons of add-ons are not listed.
         */
        return items.flatMap { top -> listOf(line(top, null)) + top.addons.map { line(it, top.id) } }
    }

    private fun line(item: Baskets.Item, parentId: Int?) = Line(
        item.id, item.productId, item.optionId, item.quantity,
        item.photos.map { it.asJsonObject.get("photoUrl").asString }, item.customization?.toString(), parentId
    )
}
