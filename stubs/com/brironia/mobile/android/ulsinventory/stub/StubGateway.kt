/*
 * Stand-in for the mobile gateway server that the app calls through Retrofit (api/ApiService.kt),
 * and for the catalogue search, product details and pricing hosts named in OnetimeOrderViewModel
 * and ProductDetailsViewModel. Those servers cannot be had here. This is an okhttp MockWebServer on
 * 127.0.0.1 (a free port) that serves all of them on one port by path: the gateway's POSTs under
 * /uls-mobile-gateway/<name>, POST /wm-mobile-svc/availAndPricing, POST
 * /fishersci-mobile-svc/products, GET /fishersci-mobile-svc/search?keyword= and POST
 * .../TFSCompositeSearchWeb/rest/searchItems. Every answer is computed from the request and an
 * in-memory store seeded from stubs/gateway-seed.json, whose header lists the seed users; orders,
 * receipts, pick lists, replenishment orders and approvals, e-mails and announcement reads and
 * deletes change the store, and later calls see the change. JSON is read and written by the wire
 * names of the app's request and response classes, with Gson's tree model.
 *
 * Use: StubGateway.start() starts it and sets the system property "ulsinventory.host" to its url,
 * which the app puts in place of the scheme, host and port of every URL it names; shutdown() stops
 * it. Tests read what it received through accepted(...) and the other read-only accessors.
 */
package com.brironia.mobile.android.ulsinventory.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.io.FileNotFoundException
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Each request enters through the dispatcher, which holds one lock for the whole of handle, so
 * handlers read and change the shared maps and lists one request at a time, and any exception
 * becomes a 500 carrying the exception text. handle logs the last path segment, turns a GET's
 * keyword or a POST body into a JsonObject, and picks a handler by path; gateway names other than
 * authenticateUser and getCountries reach routes only after session finds an unexpired token that
 * login issued. Most handlers check roles or the user's Access object before they touch the store,
 * and they answer through ok, fail or denied, which add the StatusCode envelope. handle records a
 * request body in acceptedCalls when that code is 200 or absent. Orders leave orders for
 * closedOrders through close, and replenish turns suggestion headers into saved orders or into new
 * open orders.
 */
class StubGateway private constructor(seed: JsonObject) {

    private class Session(val user: JsonObject, val expires: Long) {
        val name: String get() = user.s("Username")
    }

    private val server = MockWebServer()
    private val lock = Any()

    /** "http://127.0.0.1:PORT", set once the server has started. */
    lateinit var url: String
        private set

    // ---------------------------------------------------------------- store
    private val catalogueCurrency = seed.s("CatalogueCurrency").ifEmpty { "$" }
    private val countries = seed.a("Countries").deepCopy()
    private val users = seed.objs("Users")
    private val catalogue = seed.objs("Catalogue")
    private val globalAnnouncements = seed.objs("Announcements").map { it.put("Company", "") }
    private val sites = LinkedHashMap<String, JsonObject>()
    private val stockrooms = LinkedHashMap<String, JsonObject>()
    private val siteOf = HashMap<String, String>()
    private val accountRoom = HashMap<String, String>()
    private val items = HashMap<String, MutableList<JsonObject>>()
    private val headers = HashMap<String, MutableList<JsonObject>>()
    private val runningChecks = HashSet<String>()
    private val orders = ArrayList<JsonObject>()
    /** Received, approved or rejected orders: off the open list, but their details still answer. */
    private val closedOrders = ArrayList<JsonObject>()
    private val scanGo = HashMap<String, JsonObject>()
    private val submitted = HashMap<String, JsonObject>()
    private val tokens = HashMap<String, Session>()
    private val read = HashMap<String, MutableSet<String>>()
    private val deleted = HashMap<String, MutableSet<String>>()
    private val acceptedCalls = LinkedHashMap<String, MutableList<JsonObject>>()
    private val log = ArrayList<String>()
    private var serial = 0L

    init {
        for (site in seed.objs("Sites")) {
            val siteId = site.s("SiteId")
            sites[siteId] = site
            site.objs("Announcements").forEach { it.put("Company", siteId) }
            for (room in site.objs("Stockrooms")) {
                val roomId = room.s("StockroomId")
                stockrooms[roomId] = room
                siteOf[roomId] = siteId
                room.objs("Accounts").forEach { accountRoom[it.s("AccountNumber")] = roomId }
                val list = room.objs("Items").toMutableList()
                room.o("Generate")?.let { g ->
                    for (n in 1..g.i("Count")) list += jobj(
                        "SupplierPartNumber" to g.s("Prefix") + "%04d".format(n), "Description" to "${g.s("Description")} $n",
                        "UomStandard" to "EA", "Qoh" to n * 7 % 30, "Rop" to 5, "Max" to 30, "Bin" to "G-${n / 10}", "Price" to g.d("Price"))
                }
                items[roomId] = list
                headers[roomId] = room.objs("Suggestions").toMutableList()
                room.objs("Orders").forEach { orders += normalize(it.put("StockroomId", roomId)) }
                listOf("Items", "Generate", "Suggestions", "Orders").forEach { room.remove(it) }
            }
        }
    }

    // ---------------------------------------------------------------- read-only accessors for tests

    /** Endpoint names (last path segment, e.g. "authenticateUser") of every request received, oldest first. */
    fun requestLog(): List<String> = synchronized(lock) { log.toList() }

    /** Copies of the request bodies to [endpoint] that were answered with status 200, oldest first. */
    fun accepted(endpoint: String): List<JsonObject> = synchronized(lock) { acceptedCalls[endpoint].orEmpty().map { it.deepCopy() } }

    /** Current quantity on hand of a stockroom item (any of its part numbers), or null when not stocked there. */
    fun qoh(stockroomId: String, partNumber: String): Int? = synchronized(lock) { findItem(stockroomId, partNumber)?.let(::qohOf) }

    /** System order numbers of the orders still open for receipt in a stockroom. */
    fun openOrders(stockroomId: String): List<String> =
        synchronized(lock) { orders.filter { it.s("StockroomId") == stockroomId }.map { it.s("SystemOrderNumber") } }

    /** The suggestion headers of a stockroom as getSuggestions serves them, with their items. */
    fun suggestions(stockroomId: String): List<JsonObject> =
        synchronized(lock) { headers[stockroomId].orEmpty().map { headerOut(stockroomId, it, true) } }

    /** Ids of the announcements the user has marked read, and of those the user deleted. */
    fun announcementsRead(username: String): Set<String> = synchronized(lock) { read[username].orEmpty().toSet() }
    fun announcementsDeleted(username: String): Set<String> = synchronized(lock) { deleted[username].orEmpty().toSet() }

    /** Forgets every issued token, so the next authorized call answers 401 and the app logs in again. */
    fun revokeTokens() = synchronized(lock) { tokens.clear() }

    /** Withdraws the user's access to a stockroom, as an administrator would; later calls for it are refused. */
    fun revokeAccess(username: String, stockroomId: String) = synchronized(lock) {
        users.find { it.s("Username") == username }?.o("Access")?.entrySet()?.forEach { (it.value as? JsonObject)?.remove(stockroomId) }
    }

    fun shutdown() {
        server.shutdown()
        if (System.getProperty(HOST_PROPERTY) == url) System.clearProperty(HOST_PROPERTY)
    }

    // ---------------------------------------------------------------- HTTP

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) {
            try {
                handle(request)
            } catch (e: Exception) {
                MockResponse().setResponseCode(500).setBody(e.toString())
            }
        }
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl
        val path = requestUrl.encodedPath()
        val name = path.substringAfterLast('/')
        log += name
        val body: JsonObject = if (request.method == "GET") {
            jobj("keyword" to requestUrl.queryParameter("keyword"))
        } else {
            runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()
                ?: return MockResponse().setResponseCode(400).setBody("The body is not a JSON object")
        }
        val answer = when {
            request.method == "GET" -> if (path == "/fishersci-mobile-svc/search") search(body.s("keyword")) else null
            path == "/wm-mobile-svc/availAndPricing" -> pricing(body)
            path == "/fishersci-mobile-svc/products" -> products(body)
            path.endsWith("/TFSCompositeSearchWeb/rest/searchItems") -> searchItems(body)
            path.startsWith(GATEWAY_PATH) -> gateway(name, body)
            else -> null
        } ?: return MockResponse().setResponseCode(404).setBody("No such endpoint: ${request.method} $path")
        if (!answer.has("StatusCode") || answer.i("StatusCode") == 200) acceptedCalls.getOrPut(name) { mutableListOf() } += body
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString())
    }

    private val routes: Map<String, (Session, JsonObject) -> JsonObject> = mapOf(
        "getUserProfile" to ::profile,
        "getStockroomItems" to ::stockroomItems,
        "getStockroomZeroLots" to ::zeroLots,
        "getSuggestions" to ::getSuggestions,
        "getSuggestionDetails" to ::suggestionDetails,
        "requestReplenish" to ::requestReplenish,
        "getFisherPrices" to ::fisherPrices,
        "sendReplenishOrder" to { s: Session, b: JsonObject -> replenish(s, b, false) },
        "requestReplenishApproval" to { s: Session, b: JsonObject -> if (b.has("OrderPartsSet")) replenish(s, b, true) else approvalRequest(s, b) },
        "rescindRequest" to ::rescind,
        "getReceivingOrders" to ::receivingOrders,
        "getReceivingOrderDetails" to ::orderDetails,
        "sendReceivedItems" to ::receive,
        "processPicklist" to ::pickList,
        "getBuyQueueStatus" to ::buyQueue,
        "searchOrders" to ::searchOrders,
        "searchStockrooms" to ::searchStockrooms,
        "sendScanOrder" to ::scanOrder,
        "getScanGoStatus" to ::scanGoStatus,
        "sendScanGoEmail" to ::scanGoEmail,
        "getAnnouncements" to ::announcements,
        "sendAnnounceRead" to { s: Session, b: JsonObject -> announcementUpdate(s, b, false) },
        "deleteAnnouncement" to { s: Session, b: JsonObject -> announcementUpdate(s, b, true) },
        "getIntAdminEmails" to ::adminEmails
    )

    private fun gateway(name: String, body: JsonObject): JsonObject? = when (name) {
        "authenticateUser" -> login(body)
        "getCountries" -> ok(jobj("Countries" to countries.deepCopy()))
        else -> routes[name]?.let { route ->
            session(body)?.let { route(it, body) } ?: fail(401, "The access token is missing, unknown or expired")
        }
    }

    private fun session(body: JsonObject): Session? {
        val token = body.o("Authorization")?.s("AccessToken") ?: return null
        val session = tokens[token] ?: return null
        if (session.expires > System.currentTimeMillis()) return session
        tokens.remove(token)
        return null
    }

    // ---------------------------------------------------------------- login and profile

    private fun login(body: JsonObject): JsonObject {
        val user = users.find { it.s("Username").equals(body.s("Username"), true) }
        val internal = body.b("InternalUser")
        val refusal = when {
            user == null || user.s("Password") != body.s("Password") -> "Invalid user name or password"
            user.b("Internal") != internal -> if (internal) "Not an employee account" else "Employees sign in as employees"
            !internal && !user.s("Country").equals(body.s("CountryCode"), true) ->
                "The account is not registered in country '${body.s("CountryCode")}'"
            else -> null
        }
        if (refusal != null) return fail(401, refusal, jobj("Authorization" to jobj("AccessToken" to "", "TokenExp" to 0)))
        val token = UUID.randomUUID().toString()
        val expires = System.currentTimeMillis() + TOKEN_LIFETIME_MS
        tokens[token] = Session(user!!, expires)
        return ok(jobj("Authorization" to jobj("AccessToken" to token, "TokenExp" to expires)))
    }

    /** SiteId: that site with its stockrooms; SitesOnly true: every site without stockrooms; else all in full. */
    private fun profile(s: Session, body: JsonObject): JsonObject {
        if (!body.s("Username").equals(s.name, true)) return fail(403, "The token does not belong to ${body.s("Username")}")
        val access = s.user.o("Access") ?: JsonObject()
        val siteId = body.s("SiteId")
        if (siteId.isNotEmpty() && !access.has(siteId)) return denied("Site $siteId")
        val sitesOnly = siteId.isEmpty() && body.b("SitesOnly")
        val out = access.entrySet().filter { siteId.isEmpty() || it.key == siteId }.mapNotNull { (id, rooms) ->
            val site = sites[id] ?: return@mapNotNull null
            val roomsOut = if (sitesOnly) emptyList() else (rooms as JsonObject).entrySet().map { (roomId, roles) -> stockroomOut(roomId, roles.asJsonArray) }
            jobj("CompanyName" to site.s("CompanyName"), "Country" to site.s("Country"), "CurrencySymbol" to site.s("CurrencySymbol"),
                "DecimalFormatFlag" to site.b("DecimalFormatFlag"), "MasterPOs" to site.a("MasterPOs").deepCopy(), "SiteId" to id, "Stockrooms" to roomsOut)
        }
        return ok(jobj("PasswordExp" to s.user.s("PasswordExp").ifEmpty { "2099-12-31" }, "Sites" to out))
    }

    private fun stockroomOut(roomId: String, roles: JsonArray): JsonObject {
        val def = stockrooms.getValue(roomId)
        val siteId = siteOf.getValue(roomId)
        val out = def.withDefaults(STOCKROOM_DEFAULTS)
        out.remove("DisabledFeatures")
        val viewerOnly = roles.all { it.asString in VIEWER_ROLES }
        val disabled = def.a("DisabledFeatures").map { it.asString }
        out.put("AccessFeatures", FEATURES.map { jobj("Enabled" to (!viewerOnly && it !in disabled), "Id" to it) })
        out.put("StockroomRoles", roles.deepCopy())
        out.put("Accounts", def.objs("Accounts").map { account ->
            account.withDefaults(ACCOUNT_DEFAULTS).also { a ->
                a.remove("Discount")
                listOf("HeaderCsdFields", "LineCsdFields").forEach { k -> a.put(k, a.objs(k).map { it.withDefaults(CSD_DEFAULTS) }) }
            }
        })
        out.put("StockroomMasterPos", def.objs("StockroomMasterPos").map { it.withDefaults(STOCKROOM_PO_DEFAULTS).put("StockroomSiteId", siteId).put("StockroomId", roomId) })
        out.put("SupplierPos", def.objs("SupplierPos").map { it.withDefaults(SUPPLIER_PO_DEFAULTS).put("StockroomSiteId", siteId).put("StockroomId", roomId) })
        out.put("PartsCount", items[roomId].orEmpty().size)
        return out
    }

    // ---------------------------------------------------------------- stockroom items

    /** Pages of [PAGE_SIZE] (or PageSize when above 0) by 0-based PageNum; lots with no quantity are left to zeroLots. */
    private fun stockroomItems(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val size = body.i("PageSize").takeIf { it > 0 } ?: PAGE_SIZE
        val page = items[roomId].orEmpty().drop(body.i("PageNum").coerceAtLeast(0) * size).take(size)
        return ok(jobj("Items" to page.map(::itemOut), "SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    private fun zeroLots(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val out = items[roomId].orEmpty().filter { it.b("LotControlled") }.mapNotNull { item ->
            val empty = item.objs("Lots").filter { it.i("LotQty") == 0 }
            if (empty.isEmpty()) null else jobj("PartNumber" to item.s("SupplierPartNumber"), "Lots" to empty.map { it.withDefaults(LOT_DEFAULTS) })
        }
        return ok(jobj("Items" to out))
    }

    private fun itemOut(item: JsonObject): JsonObject {
        val out = item.withDefaults(ITEM_DEFAULTS)
        out.remove("Price")
        out.remove("Vendor")
        out.put("Lots", item.objs("Lots").filter { it.i("LotQty") > 0 }.map { it.withDefaults(LOT_DEFAULTS) })
        val qoh = qohOf(item)
        return out.put("Qoh", qoh).put("TotalQoh", qoh)
    }

    private fun qohOf(item: JsonObject) = if (item.b("LotControlled")) item.objs("Lots").sumOf { it.i("LotQty") } else item.i("Qoh")

    private fun findItem(roomId: String, part: String): JsonObject? = items[roomId]?.find { item ->
        PART_KEYS.any { item.s(it).isNotEmpty() && item.s(it).equals(part.trim(), true) }
    }

    private fun addStock(roomId: String, part: String, qty: Int, lotNumber: String?, expiry: String?) {
        val item = findItem(roomId, part) ?: return
        if (!item.b("LotControlled")) {
            item.put("Qoh", item.i("Qoh") + qty)
            return
        }
        val lotNo = lotNumber?.takeIf { it.isNotEmpty() } ?: "NOLOT"
        val lot = item.a("Lots").objs().find { it.s("LotNumber").equals(lotNo, true) }
            ?: jobj("LotNumber" to lotNo, "LotExpDate" to (expiry ?: ""), "LotQty" to 0).also { item.a("Lots").add(it) }
        lot.put("LotQty", lot.i("LotQty") + qty)
    }

    /** Takes [qty] out of an item, from the lots that expire first when it is lot-controlled. */
    private fun takeStock(item: JsonObject, qty: Int) {
        if (!item.b("LotControlled")) {
            item.put("Qoh", item.i("Qoh") - qty)
            return
        }
        var left = qty
        for (lot in item.objs("Lots").filter { it.i("LotQty") > 0 }.sortedBy { it.s("LotExpDate") }) {
            val taken = minOf(left, lot.i("LotQty"))
            lot.put("LotQty", lot.i("LotQty") - taken)
            left -= taken
        }
    }

    private fun searchStockrooms(s: Session, body: JsonObject): JsonObject {
        val siteId = body.s("SiteId")
        if (s.user.o("Access")?.has(siteId) != true) return denied("Site $siteId")
        val term = body.s("SearchTerm").trim()
        val results = LinkedHashMap<String, JsonObject>()
        if (term.isNotEmpty()) for (roomId in stockrooms.keys) {
            if (siteOf[roomId] != siteId) continue
            for (item in items[roomId].orEmpty()) {
                if (PART_KEYS.none { item.s(it).equals(term, true) } && !item.s("Description").contains(term, true)) continue
                val part = item.s("SupplierPartNumber")
                results.getOrPut(part) {
                    jobj("SapMaterial" to item.s("SapPartNumber"), "SupplierPartNumber" to part, "Description" to item.s("Description"),
                        "StdUom" to item.s("UomStandard"), "Stockrooms" to JsonArray())
                }.a("Stockrooms").add(jobj("StockRoomID" to roomId, "StockroomName" to stockrooms.getValue(roomId).s("StockroomName"),
                    "Bin" to item.s("Bin"), "Qoh" to qohOf(item)))
            }
        }
        return ok(jobj("SearchResults" to results.values.toList()))
    }

    // ---------------------------------------------------------------- scan orders (counts, takes, one-time orders)

    /** OrderType 0 sets counted quantities, 1 takes stock out, 2 and 3 place one-time orders; a repeated OrderGuid gets its first answer. */
    private fun scanOrder(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val guid = body.s("OrderGuid")
        submitted[guid]?.let { return it.deepCopy() }
        val lines = body.objs("Items")
        if (lines.isEmpty()) return fail(400, "The order has no items")
        val siteId = siteOf.getValue(roomId)
        val answer = when (val type = body.i("OrderType")) {
            COUNT, TAKE -> adjust(roomId, lines, type == TAKE) ?: ok(jobj("SiteId" to siteId, "StockroomId" to roomId,
                "SalesDocument" to next("ADJ-", 600000), "NetValue" to money(siteId, 0.0)))
            SCAN_AND_GO, ONE_TIME_ORDER -> placeOneTime(roomId, body, lines)
            else -> fail(400, "Unknown order type $type")
        }
        if (guid.isNotEmpty() && answer.i("StatusCode") == 200) submitted[guid] = answer.deepCopy()
        return answer
    }

    /** Applies a count or a take; returns a refusal, or null when applied. Nothing changes when refused. */
    private fun adjust(roomId: String, lines: List<JsonObject>, take: Boolean): JsonObject? {
        val pairs = lines.map { line -> (findItem(roomId, line.s("PartNumber")) ?: return fail(400, "Part ${line.s("PartNumber")} is not stocked in $roomId")) to line }
        if (take) for ((item, line) in pairs) {
            val lots = line.objs("Lots").filter { it.i("Count") > 0 }
            if (item.b("LotControlled") && lots.isNotEmpty()) for (lot in lots) {
                val have = item.objs("Lots").find { it.s("LotNumber").equals(lot.s("LotNumber"), true) }?.i("LotQty") ?: 0
                if (lot.i("Count") > have) return fail(400, "Lot ${lot.s("LotNumber")} of ${line.s("PartNumber")} holds only $have")
            } else if (line.i("Count") > qohOf(item)) return fail(400, "Only ${qohOf(item)} of ${line.s("PartNumber")} on hand")
        }
        for ((item, line) in pairs) {
            val lots = line.objs("Lots").filter { !take || it.i("Count") > 0 }
            if (item.b("LotControlled") && lots.isNotEmpty()) {
                for (lot in lots) {
                    val stockLot = item.a("Lots").objs().find { it.s("LotNumber").equals(lot.s("LotNumber"), true) }
                        ?: jobj("LotNumber" to lot.s("LotNumber"), "LotExpDate" to lot.s("LotExpDate"), "LotQty" to 0).also { item.a("Lots").add(it) }
                    stockLot.put("LotQty", if (take) stockLot.i("LotQty") - lot.i("Count") else lot.i("Count"))
                }
            } else if (take) {
                takeStock(item, line.i("Count"))
            } else if (!item.b("LotControlled")) {
                item.put("Qoh", line.i("Count"))
            }
            // A count also carries the item's reorder point, maximum and bin; a maximum of 0 means none was given.
            if (!take && line.i("Max") > 0) item.put("Rop", line.i("Rop")).put("Max", line.i("Max"))
            if (!take && line.s("Bin").isNotEmpty()) item.put("Bin", line.s("Bin"))
        }
        return null
    }

    /** Issues a sales document; the order is released (an order number issued) when every part is in the catalogue without a Hold reason, else held with a message. */
    private fun placeOneTime(roomId: String, body: JsonObject, lines: List<JsonObject>): JsonObject {
        val siteId = siteOf.getValue(roomId)
        val account = body.s("AccountNumber")
        if (accountRoom[account] != roomId) return fail(400, "Account $account does not belong to stockroom $roomId")
        lines.firstOrNull { it.i("Count") <= 0 }?.let { return fail(400, "Part ${it.s("PartNumber")}: the quantity must be above zero") }
        val priced = lines.map { line ->
            jobj("PartNumber" to line.s("PartNumber"), "Uom" to line.s("Uom"), "QtyOrdered" to line.i("Count"),
                "Price" to (contractPrice(line.s("PartNumber"), line.s("Uom"), roomId, account) ?: 0.0))
        }
        val document = next("", 90000000)
        val record = jobj("SalesDocument" to document, "SiteId" to siteId, "MfOrderNumber" to "", "Message" to "")
        val held = lines.map { it.s("PartNumber") }.mapNotNull { part ->
            product(part).let { p -> if (p == null) "$part not in the catalogue" else p.s("Hold").ifEmpty { null }?.let { "$part $it" } }
        }
        if (held.isEmpty()) {
            val order = newOrder(roomId, "TT", account, body.s("PoNumber"), "Catalogue", priced)
            record.put("MfOrderNumber", order.s("FisherOrderNumber"))
        } else {
            record.put("Message", "Order $document is on hold: ${held.joinToString()}")
        }
        scanGo[document] = record
        return ok(jobj("SiteId" to siteId, "StockroomId" to roomId, "SalesDocument" to document,
            "NetValue" to money(siteId, priced.sumOf { it.d("Price") * it.i("QtyOrdered") })))
    }

    private fun scanGoStatus(s: Session, body: JsonObject): JsonObject {
        val number = body.s("OrderNumber")
        val record = scanGo[number]?.takeIf { it.s("SiteId") == body.s("CompanyId") && s.user.o("Access")?.has(it.s("SiteId")) == true }
            ?: return fail(404, "Order $number not found", jobj("MfOrderNumber" to "", "Message" to ""))
        return ok(jobj("MfOrderNumber" to record.s("MfOrderNumber"), "Message" to record.s("Message")))
    }

    private fun scanGoEmail(s: Session, body: JsonObject): JsonObject {
        val room = accountRoom[body.s("AccountNumber")]
        if (room == null || roles(s, room) == null) return denied("Account ${body.s("AccountNumber")}")
        val to = body.a("ToAddresses").map { it.asString.trim() }
        if (to.isEmpty() || to.any { !EMAIL.matches(it) }) return fail(400, "Invalid recipient list: $to")
        if (body.objs("Items").isEmpty()) return fail(400, "The list has no items")
        return ok()
    }

    // ---------------------------------------------------------------- replenishment

    private fun getSuggestions(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        if (runningChecks.remove(roomId)) checkSuggestions(s, roomId)
        // Saved orders come without their lines, which getSuggestionDetails serves.
        val out = headers[roomId].orEmpty().map { headerOut(roomId, it, it.s("ServiceType") != SAVE_ORDER) }
        // A stockroom without suggestion headers gets none at all (null), which the app reads as "no suggestions".
        return ok(jobj("StockroomId" to roomId, "SiteId" to siteOf[roomId], "Headers" to out.ifEmpty { null }))
    }

    private fun suggestionDetails(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val header = headers[roomId]?.find { it.s("OrderNumber") == body.s("OrderNumber") }
            ?: return fail(404, "Order ${body.s("OrderNumber")} not found in $roomId")
        return ok(jobj("AccountNumber" to header.s("AccountNumber"), "Items" to linesOut(roomId, header), "SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    private fun headerOut(roomId: String, header: JsonObject, withLines: Boolean) =
        header.withDefaults(HEADER_DEFAULTS).put("Items", if (withLines) linesOut(roomId, header) else emptyList())

    /** Lines with the current quantity on hand and the account's estimated price in the site's currency. */
    private fun linesOut(roomId: String, header: JsonObject): List<JsonObject> = header.objs("Items").mapIndexed { index, line ->
        val part = line.s("PartNumber")
        val item = findItem(roomId, part)
        val uom = line.s("Uom").ifEmpty { item?.s("UomStandard") ?: "EA" }
        val price = contractPrice(part, uom, roomId, header.s("AccountNumber"))
        line.withDefaults(jobj("LineNumber" to (index + 1) * 10, "PurReqNumber" to header.s("OrderNumber"), "PurReqItem" to "${(index + 1) * 10}",
            "MfrPartNumber" to (item?.s("ManufacturerPartNumber") ?: ""), "Description" to (item?.s("Description") ?: product(part)?.s("Title") ?: ""),
            "SuggestedQty" to 0, "ReplenishInAlt" to "", "Notes" to "", "isItemDisabled" to 0, "ItemCSDSet" to JsonArray(),
            "LotType" to if (item?.b("LotControlled") == true) "X" else "", "WarehouseCode" to "", "Lots" to JsonArray(),
            "ErrorType" to "", "Supplier" to header.s("Supplier"), "ErrorMessage" to ""))
            .put("Uom", uom).put("QOH", item?.let(::qohOf) ?: 0).put("EstPrice", price?.let(::dollars) ?: "")
    }

    /** Starts a suggestion check, which the stockroom's next getSuggestions completes; until then a new request answers 400. */
    private fun requestReplenish(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        if (!runningChecks.add(roomId)) return fail(400, "A suggestion check is already running for $roomId")
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    /** Turns items at or below their reorder point, not yet in a suggestion or saved order, into suggestions, one per vendor. */
    private fun checkSuggestions(s: Session, roomId: String) {
        val list = headers.getOrPut(roomId) { mutableListOf() }
        val covered = list.filter { it.s("ServiceType") == SUGGESTION || it.s("ServiceType") == SAVE_ORDER }
            .flatMap { h -> h.objs("Items").map { it.s("PartNumber").uppercase() } }.toSet()
        val low = items[roomId].orEmpty().filter { val q = qohOf(it); q <= it.i("Rop") && it.i("Max") > q && it.s("SupplierPartNumber").uppercase() !in covered }
        val account = stockrooms.getValue(roomId).objs("Accounts").firstOrNull()?.s("AccountNumber") ?: ""
        low.groupBy { it.s("Vendor").ifEmpty { DEFAULT_VENDOR } }.forEach { (vendor, group) ->
            list += jobj("ServiceType" to SUGGESTION, "OrderType" to "TT", "OrderNumber" to next("PR-", 700100), "AccountNumber" to account,
                "LastUpdatedDate" to LocalDate.now().toString(), "Supplier" to vendor, "VendorNumber" to vendor, "VendorName" to vendor,
                "SupplierName" to vendor, "Requisitioner" to s.name,
                "Items" to group.map { jobj("PartNumber" to it.s("SupplierPartNumber"), "Uom" to it.s("UomStandard"), "SuggestedQty" to it.i("Max") - qohOf(it)) })
        }
    }

    private fun fisherPrices(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val account = body.s("AccountNumber")
        val out = body.objs("Items").map { line ->
            line.deepCopy().put("EstimatedPrice", contractPrice(line.s("PartNumber"), line.s("UOM"), roomId, account)?.let(::dollars) ?: "")
        }
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId, "OrderNumber" to body.s("OrderNumber"), "AccountNumber" to account,
            "User" to body.s("User"), "Items" to out))
    }

    /**
     * SendReplenishOrderRequest. OnHold "X" saves the lines under a saved-order number; OnHold ""
     * places the order, which leaves the suggestions and opens an order for receipt; [approval]
     * saves it and marks it awaiting approval (PurchaseGroup A01) until rescinded.
     */
    private fun replenish(s: Session, body: JsonObject, approval: Boolean): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val parts = body.objs("OrderPartsSet")
        if (parts.isEmpty()) return fail(400, "The order has no items")
        parts.firstOrNull { it.i("Quantity") <= 0 }?.let { return fail(400, "Line ${it.s("Item")}: the quantity must be above zero") }
        val list = headers.getOrPut(roomId) { mutableListOf() }
        val number = body.s("OrderNumber")
        val header = if (number.isEmpty()) {
            jobj("ServiceType" to SUGGESTION, "OrderType" to "TT", "AccountNumber" to body.s("AccountNumber"), "VendorNumber" to parts[0].s("VendorNo")).also { list += it }
        } else {
            list.find { it.s("OrderNumber") == number } ?: return fail(404, "Order $number not found in $roomId")
        }
        val place = !approval && body.s("OnHold").isEmpty()
        if (header.s("PurchaseGroup") == A01 && !approval) return fail(400, "Order $number awaits approval; rescind the request first")
        val siteId = siteOf[roomId]
        if (place) {
            list.remove(header)
            val lines = parts.map {
                jobj("PartNumber" to it.s("SupplierPartNumber"), "Uom" to it.s("UoM"), "QtyOrdered" to it.i("Quantity"),
                    "Price" to it.d("UnitPrice").takeIf { p -> p > 0 }.let { p -> p ?: contractPrice(it.s("SupplierPartNumber"), it.s("UoM"), roomId, body.s("AccountNumber")) ?: 0.0 })
            }
            val po = body.s("CustomerPO").ifEmpty { header.s("PurchashOrderNumber") }
            val order = newOrder(roomId, header.s("OrderType").ifEmpty { "TT" }, body.s("AccountNumber"), po, header.s("SupplierName"), lines)
            order.put("RelNumber", body.s("ReleaseNumber")).put("FromStockroom", header.s("FromStockroom"))
            return ok(jobj("SiteId" to siteId, "StockroomId" to roomId, "OrderNumber" to order.s("SystemOrderNumber")))
        }
        header.put("Items", parts.map {
            jobj("PartNumber" to it.s("SupplierPartNumber"), "Uom" to it.s("UoM"), "SuggestedQty" to it.i("Quantity"), "ItemCSDSet" to it.a("ItemCSDSet").deepCopy())
        })
        if (header.s("ServiceType") != SAVE_ORDER) header.put("ServiceType", SAVE_ORDER).put("OrderNumber", next("SO-", 800100))
        header.put("LastUpdatedDate", LocalDate.now().toString())
        if (approval) header.put("PurchaseGroup", A01)
        return ok(jobj("SiteId" to siteId, "StockroomId" to roomId, "OrderNumber" to header.s("OrderNumber")))
    }

    /** ReplenishApprovalRequest: a new saved order awaiting approval. */
    private fun approvalRequest(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val lines = body.objs("Items")
        if (lines.isEmpty() || lines.any { it.i("Qty") <= 0 }) return fail(400, "The request needs items with quantities above zero")
        headers.getOrPut(roomId) { mutableListOf() } += jobj("ServiceType" to SAVE_ORDER, "OrderType" to "TT", "OrderNumber" to next("SO-", 800100),
            "AccountNumber" to body.s("AccountNumber"), "PurchaseGroup" to A01, "Requisitioner" to s.name, "LastUpdatedDate" to LocalDate.now().toString(),
            "Items" to lines.map { jobj("PartNumber" to it.s("PartNumber"), "Uom" to it.s("Uom"), "SuggestedQty" to it.i("Qty")) })
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    private fun rescind(s: Session, body: JsonObject): JsonObject {
        val number = body.s("OrderNumber")
        val header = siteOf.filter { it.value == body.s("CompanyId") && roles(s, it.key) != null }.keys
            .flatMap { headers[it].orEmpty() }.find { it.s("OrderNumber") == number } ?: return fail(404, "Order $number not found")
        if (header.s("PurchaseGroup") != A01) return fail(400, "Order $number has no approval request to rescind")
        header.put("PurchaseGroup", "")
        return ok()
    }

    // ---------------------------------------------------------------- receiving

    private fun receivingOrders(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val out = orders.filter { it.s("StockroomId") == roomId }.map { order ->
            order.withDefaults(ORDER_DEFAULTS).also { o -> listOf("Items", "BuyersQueue", "StockroomId", "FromStockroom").forEach { o.remove(it) } }
                .put("OrderTotal", Math.round(order.objs("Items").sumOf { it.d("Price") * it.i("QtyOrdered") } * 100) / 100.0)
        }
        return ok(jobj("Orders" to out, "SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    private fun orderDetails(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val order = openOrder(roomId, body.s("SystemOrderNumber")) ?: closedOrders.find { it.s("StockroomId") == roomId && it.s("SystemOrderNumber") == body.s("SystemOrderNumber") }
            ?: return fail(404, "Order ${body.s("SystemOrderNumber")} is not open in $roomId")
        if (order.b("BuyersQueue")) return fail(400, "Order ${order.s("FisherOrderNumber")} is still in the buyers' queue")
        val from = order.s("FromStockroom")
        return ok(jobj("StockroomId" to roomId, "SiteId" to siteOf[roomId], "GoodsReceipt" to stockrooms.getValue(roomId).s("EdiGoodsReceipt"),
            "StockroomName" to stockrooms.getValue(roomId).s("StockroomName"), "FromStockroom" to from,
            "FromStockroomName" to (stockrooms[from]?.s("StockroomName") ?: ""), "Items" to order.objs("Items").map { orderLineOut(roomId, order, it) }))
    }

    private fun orderLineOut(roomId: String, order: JsonObject, line: JsonObject): JsonObject {
        val item = findItem(roomId, line.s("PartNumber"))
        val mfr = item?.s("ManufacturerPartNumber") ?: ""
        val open = line.i("QtyShipped") - line.i("QtyReceived")
        return line.withDefaults(jobj("DeliveryNumber" to order.s("DeliveryNumber"), "ConsolidatedDeliveries" to "",
            "Description" to (item?.s("Description") ?: product(line.s("PartNumber"))?.s("Title") ?: ""), "ErrorMessage" to "", "ErrorType" to "",
            "MfrPartNumber" to mfr, "PickQty" to 0, "WarehouseCode" to "", "Tracking" to "", "Uom" to (item?.s("UomStandard") ?: "EA"),
            "LineStatusCode" to "", "LineStatusDescription" to "", "ReferencePoNumber" to order.s("PoNumber"), "ExpDateDeliv" to "",
            "IBSHoldToolTip" to "", "MFGPartNumber" to mfr, "BINLocation" to (item?.s("Bin") ?: "")))
            .put("QtyToReceive", open)
            .put("ItemStatus", if (line.i("QtyReceived") == 0) "O" else if (open > 0) "P" else "C")
            .put("Lots", line.objs("Lots").map { lot ->
                val received = lot.i("ReceivedQuantity")
                lot.withDefaults(jobj("BackOrdered" to "", "ExpiryDate" to "", "SAPBatch" to lot.s("LotNumber"), "PartNumber" to line.s("PartNumber"), "PickQty" to 0))
                    .put("QtyToReceive", lot.i("QtyShipped") - received).put("PartiallyReceived", if (received in 1 until lot.i("QtyShipped")) "X" else "")
            })
    }

    /** Adds the received quantities to the order lines and the stock; a fully received order leaves the open orders. */
    private fun receive(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val number = body.s("SystemOrderNumber")
        val order = openOrder(roomId, number) ?: return fail(404, "Order $number is not open in $roomId")
        if (order.b("Picklist")) return fail(400, "Order $number is a pick list: approve or reject it")
        if (order.b("BuyersQueue")) return fail(400, "Order $number is still in the buyers' queue")
        val plan = body.objs("Items").map { received ->
            val line = order.objs("Items").find { it.s("ItemNo") == received.s("ItemNo") } ?: return fail(400, "Order $number has no item ${received.s("ItemNo")}")
            val lots = received.objs("Lots").filter { it.i("QtyReceived") != 0 }
            val qty = if (lots.isNotEmpty()) lots.sumOf { it.i("QtyReceived") } else received.i("QtyReceived")
            val open = line.i("QtyShipped") - line.i("QtyReceived")
            if (qty < 0 || lots.any { it.i("QtyReceived") < 0 }) return fail(400, "Item ${line.s("ItemNo")}: a received quantity is negative")
            if (qty > open) return fail(400, "Item ${line.s("ItemNo")}: $qty received but only $open still to receive")
            Triple(line, lots, qty)
        }
        if (plan.sumOf { it.third } == 0) return fail(400, "Nothing to receive")
        for ((line, lots, qty) in plan) {
            line.put("QtyReceived", line.i("QtyReceived") + qty)
            for (received in lots) {
                val lotNo = received.s("LotReceived")
                val lot = line.a("Lots").objs().find { it.s("LotNumber").equals(lotNo, true) } ?: jobj("LotNumber" to lotNo,
                    "ExpiryDate" to received.s("ExpReceived"), "Quantity" to 0, "QtyShipped" to 0, "ReceivedQuantity" to 0,
                    "ItemNo" to line.s("ItemNo"), "DeliveryItem" to line.s("DeliveryItem")).also { line.a("Lots").add(it) }
                lot.put("ReceivedQuantity", lot.i("ReceivedQuantity") + received.i("QtyReceived"))
                addStock(roomId, line.s("PartNumber"), received.i("QtyReceived"), lotNo, received.s("ExpReceived").ifEmpty { lot.s("ExpiryDate") })
            }
            if (lots.isEmpty() && qty > 0) addStock(roomId, line.s("PartNumber"), qty, null, null)
        }
        if (order.objs("Items").all { it.i("QtyReceived") >= it.i("QtyShipped") }) close(order, "C") else order.put("OrderStatus", "P")
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    /** Approving a pick list takes its quantities out of this stockroom; either way it leaves the open orders. */
    private fun pickList(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val number = body.s("SystemOrderNumber")
        val order = openOrder(roomId, number) ?: return fail(404, "Order $number is not open in $roomId")
        if (!order.b("Picklist")) return fail(400, "Order $number is not a pick list")
        val reject = body.b("RejectPicklist")
        if (!reject) {
            val picks = order.objs("Items").map { line -> line to line.i("PickQty").takeIf { it > 0 }.let { it ?: line.i("QtyOrdered") } }
            for ((line, qty) in picks) {
                val item = findItem(roomId, line.s("PartNumber")) ?: return fail(400, "Part ${line.s("PartNumber")} is not stocked in $roomId")
                if (qohOf(item) < qty) return fail(400, "Only ${qohOf(item)} of ${line.s("PartNumber")} on hand to pick $qty")
            }
            for ((line, qty) in picks) takeStock(findItem(roomId, line.s("PartNumber"))!!, qty)
        }
        close(order, if (reject) "Rejected" else "Approved")
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId))
    }

    private fun buyQueue(s: Session, body: JsonObject): JsonObject {
        val number = body.s("MfOrderNumber")
        val order = orders.find { it.s("FisherOrderNumber") == number && roles(s, it.s("StockroomId")) != null }
            ?: return fail(404, "Order $number not found", jobj("BuyersQueueFlag" to false, "BuyersQueueMessage" to "", "MfOrderNumber" to number))
        val queued = order.b("BuyersQueue")
        return ok(jobj("BuyersQueueFlag" to queued, "MfOrderNumber" to number,
            "BuyersQueueMessage" to if (queued) "Order $number is waiting in the buyers' queue" else "Order $number has left the buyers' queue"))
    }

    /** PartNumber: open orders with a line of that part; ReferenceNumber: open orders with that PO, order, delivery or release number. */
    private fun searchOrders(s: Session, body: JsonObject): JsonObject {
        val roomId = body.s("StockroomId")
        if (roles(s, roomId) == null) return denied("Stockroom $roomId")
        val byPart = body.has("PartNumber")
        val term = body.s(if (byPart) "PartNumber" else "ReferenceNumber").trim()
        val hits = orders.filter { it.s("StockroomId") == roomId && term.isNotEmpty() }.filter { order ->
            if (byPart) order.objs("Items").any { line -> line.s("PartNumber").equals(term, true) || findItem(roomId, line.s("PartNumber"))?.let { item -> PART_KEYS.any { item.s(it).equals(term, true) } } == true }
            else REFERENCE_KEYS.any { order.s(it).equals(term, true) }
        }
        return ok(jobj("SiteId" to siteOf[roomId], "StockroomId" to roomId, "OrderNumbers" to hits.map { it.s("SystemOrderNumber") }))
    }

    private fun openOrder(roomId: String, number: String) = orders.find { it.s("StockroomId") == roomId && it.s("SystemOrderNumber") == number }

    private fun close(order: JsonObject, status: String) {
        orders.remove(order.put("OrderStatus", status))
        closedOrders += order
    }

    private fun newOrder(roomId: String, type: String, account: String, po: String, supplier: String, lines: List<JsonObject>): JsonObject {
        val order = jobj("SystemOrderNumber" to next("", 4500001000), "FisherOrderNumber" to next("F", 9100000), "DeliveryNumber" to next("D", 8100000),
            "OrderType" to type, "OrderStatus" to "O", "AccountNumber" to account, "PoNumber" to po, "SupplierName" to supplier,
            "OrderDate" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(Date()), "Items" to lines, "StockroomId" to roomId)
        orders += normalize(order)
        return order
    }

    /** Numbers the order lines and fills their shipped and received quantities. */
    private fun normalize(order: JsonObject): JsonObject {
        order.objs("Items").forEachIndexed { index, line ->
            val itemNo = "${(index + 1) * 10}"
            val deliveryItem = "%06d".format((index + 1) * 10)
            if (!line.has("ItemNo")) line.put("ItemNo", itemNo)
            if (!line.has("DeliveryItem")) line.put("DeliveryItem", deliveryItem)
            if (!line.has("QtyShipped")) line.put("QtyShipped", line.i("QtyOrdered"))
            if (!line.has("QtyReceived")) line.put("QtyReceived", 0)
            line.objs("Lots").forEach { lot ->
                lot.withDefaults(jobj("ItemNo" to line.s("ItemNo"), "DeliveryItem" to line.s("DeliveryItem"), "QtyShipped" to lot.i("Quantity"),
                    "ReceivedQuantity" to 0)).entrySet().forEach { (k, v) -> lot.add(k, v) }
            }
        }
        return order
    }

    // ---------------------------------------------------------------- announcements and site data

    private fun visibleAnnouncements(siteId: String): List<JsonObject> {
        val today = LocalDate.now().toString()
        return (sites[siteId]?.objs("Announcements").orEmpty() + globalAnnouncements).filter { it.s("ValidFrom") <= today && today <= it.s("ValidTo") }
    }

    private fun announcements(s: Session, body: JsonObject): JsonObject {
        val siteId = body.s("CompanyId")
        if (s.user.o("Access")?.has(siteId) != true) return denied("Site $siteId")
        val out = visibleAnnouncements(siteId).filter { it.s("Id") !in deleted[s.name].orEmpty() }.map { announcement ->
            announcement.deepCopy().put("IsRead", announcement.s("Id") in read[s.name].orEmpty())
        }
        return ok(jobj("Announcements" to out))
    }

    private fun announcementUpdate(s: Session, body: JsonObject, delete: Boolean): JsonObject {
        val id = body.s("AnnouncementId")
        val visible = s.user.o("Access")?.keySet().orEmpty().any { site -> visibleAnnouncements(site).any { it.s("Id") == id } }
        if (!visible || id in deleted[s.name].orEmpty()) return fail(404, "Announcement $id not found", jobj("AnnouncementId" to id, "UpdatedAt" to ""))
        (if (delete) deleted else read).getOrPut(s.name) { mutableSetOf() } += id
        return ok(jobj("AnnouncementId" to id, "UpdatedAt" to Instant.now().toString()))
    }

    private fun adminEmails(s: Session, body: JsonObject): JsonObject {
        val siteId = body.s("CompanyId")
        val site = sites[siteId]?.takeIf { s.user.o("Access")?.has(siteId) == true } ?: return denied("Site $siteId")
        return ok(jobj("AdminEmails" to site.a("AdminEmails").deepCopy(), "Uoms" to site.a("Uoms").deepCopy(),
            "TimeZone" to site.s("TimeZone"), "UtcOffset" to site.s("UtcOffset")))
    }

    // ---------------------------------------------------------------- catalogue, search and pricing hosts (no token)

    /** A catalogue product by its part number, uncondensed (as in the seed, with dashes) or condensed (without). */
    private fun product(part: String) = catalogue.find { it.s("PartNumber").replace("-", "").equals(part.trim().replace("-", ""), true) }

    private fun search(keyword: String): JsonObject {
        val terms = keyword.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val hits = catalogue.filter { p ->
            val text = listOf("PartNumber", "VendorPartNumber", "Title", "Description").joinToString(" ") { p.s(it) }.lowercase()
            terms.isNotEmpty() && terms.all { it in text }
        }
        return jobj("productResults" to hits.map { p ->
            jobj("productId" to "P-${p.s("PartNumber")}", "name" to p.s("Title"), "teaser" to p.s("Description"),
                "childPartNumbers" to listOf(p.s("PartNumber")), "imageGallery" to jobj("thumbnail" to "$url/images/${p.s("PartNumber")}.jpg"))
        })
    }

    private fun products(body: JsonObject): JsonObject {
        val aggregator = JsonObject()
        for (requested in body.objs("parts")) {
            val p = product(requested.s("partNumber")) ?: continue
            val uoms = p.objs("Uoms")
            aggregator.add(p.s("PartNumber"), jobj(
                "productDetails" to jobj("partNumber" to p.s("PartNumber").replace("-", ""), "uncondensedPartNumber" to p.s("PartNumber"),
                    "vendorPartNumber" to p.s("VendorPartNumber"), "productTitle" to p.s("Title"), "productDescription" to p.s("Description"),
                    "image" to "", "numIssueInStd" to uoms.find { it.s("Type") == "STD" }?.i("Issue"), "numIssueInAlt" to uoms.find { it.s("Type") != "STD" }?.i("Issue")),
                "priceAndAvailability" to uoms.map { jobj("uomType" to it.s("Type"), "uom" to it.s("Uom"), "price" to money(null, it.d("Price"))) }))
        }
        return jobj("productsAggregator" to aggregator)
    }

    /** Contract prices of catalogue parts for an account, in hundredths. */
    private fun pricing(body: JsonObject): JsonObject {
        val account = listOf("AccountNumber", "SoldTo", "soldTo").map { body.s(it) }.firstOrNull { it.isNotEmpty() } ?: ""
        val lines = body.objs("OrderItems")
        if (account !in accountRoom) return jobj("StatusCode" to 404, "PartNumber" to "", "OrderItems" to JsonArray())
        val out = lines.mapNotNull { line ->
            val price = listPrice(line.s("PartNumber"), line.s("UOM"), null) ?: return@mapNotNull null
            jobj("PartNumber" to line.s("PartNumber"), "UOM" to line.s("UOM"), "UnitPrice" to Math.round(price * (100 - discount(account))))
        }
        return jobj("StatusCode" to 200, "PartNumber" to (lines.firstOrNull()?.s("PartNumber") ?: ""), "OrderItems" to out)
    }

    private fun searchItems(body: JsonObject): JsonObject {
        val id = body.s("ItemId")
        val keyword = body.s("CrossRefKeyword")
        val hits = catalogue.filter { p ->
            if (id.isNotEmpty()) p.s("PartNumber").equals(id, true) || p.s("VendorPartNumber").equals(id, true)
            else keyword.isNotEmpty() && (p.s("Title") + " " + p.s("Description")).contains(keyword, true)
        }
        val discount = discount(body.s("AccountNumber"))
        return jobj("ServiceTime" to 0, "ResultCount" to hits.size, "Offset" to 0, "StatusCode" to "200", "StatusMessage" to "Success",
            "SearchResults" to hits.map { p ->
                val std = p.objs("Uoms").find { it.s("Type") == "STD" }
                val alt = p.objs("Uoms").find { it.s("Type") != "STD" }
                jobj("ProductId" to "P-${p.s("PartNumber")}", "SupplierName" to "", "Name" to p.s("Title"), "Description" to p.s("Description"),
                    "IsChemical" to "false", "ImageURL" to "", "ThumbnailImageURL" to "", "LargeImageURL" to "", "ImageCaption" to "",
                    "NameHTML" to p.s("Title"), "DescriptionHTML" to p.s("Description"), "Categories" to "", "IsThirdPartyItem" to "false", "ProductPageURL" to "",
                    "Items" to listOf(jobj("PartNumber" to p.s("PartNumber"), "CondensedPartNumber" to p.s("PartNumber"), "Description" to p.s("Description"),
                        "ManufacturerPartNumber" to p.s("VendorPartNumber"), "StandardUOM" to std?.s("Uom"), "StandardConvFactor" to std?.s("Issue"),
                        "StandardListPrice" to std?.let { money(null, it.d("Price")) }, "StandardContractPrice" to std?.let { money(null, it.d("Price") * (100 - discount) / 100) },
                        "AlternateUOM" to alt?.s("Uom"), "AlternateConvFactor" to alt?.s("Issue"),
                        "AlternateListPrice" to alt?.let { money(null, it.d("Price")) }, "AlternateContractPrice" to alt?.let { money(null, it.d("Price") * (100 - discount) / 100) })))
            })
    }

    // ---------------------------------------------------------------- prices, access and envelopes

    /** Catalogue price of the part in that unit (the standard unit when none is given), else the stockroom item's own price. */
    private fun listPrice(part: String, uom: String, roomId: String?): Double? {
        product(part)?.let { p ->
            p.objs("Uoms").find { if (uom.isEmpty()) it.s("Type") == "STD" else it.s("Uom").equals(uom, true) }?.let { return it.d("Price") }
        }
        val item = roomId?.let { findItem(it, part) }?.takeIf { it.has("Price") } ?: return null
        return if (uom.isNotEmpty() && uom.equals(item.s("UomAlternate"), true)) item.d("Price") * maxOf(1, item.i("ConvFactor")) else item.d("Price")
    }

    private fun contractPrice(part: String, uom: String, roomId: String, account: String) =
        listPrice(part, uom, roomId)?.let { it * (100 - discount(account)) / 100 }

    private fun discount(account: String): Int {
        val room = accountRoom[account] ?: return 0
        return stockrooms.getValue(room).objs("Accounts").find { it.s("AccountNumber") == account }?.i("Discount") ?: 0
    }

    /** Suggestion prices as the app reads them: "$", a dot, no grouping; the app shows its site's symbol in place of the "$". */
    private fun dollars(amount: Double) = String.format(Locale.US, "\$%.2f", amount)

    /** The site's currency symbol and decimal mark (a comma unless DecimalFormatFlag); the catalogue's symbol and a dot without a site. */
    private fun money(siteId: String?, amount: Double): String {
        val site = siteId?.let { sites[it] }
        val text = String.format(Locale.US, "%.2f", amount)
        return (site?.s("CurrencySymbol") ?: catalogueCurrency) + if (site != null && !site.b("DecimalFormatFlag")) text.replace('.', ',') else text
    }

    /** The user's roles in the stockroom, or null when the user has no access to it. */
    private fun roles(s: Session, roomId: String): JsonArray? =
        s.user.o("Access")?.entrySet()?.firstNotNullOfOrNull { (it.value as? JsonObject)?.get(roomId) as? JsonArray }?.takeIf { roomId in stockrooms }

    private fun next(prefix: String, base: Long) = prefix + (base + ++serial)

    private fun ok(body: JsonObject = JsonObject()) = envelope(body, 200, "")

    private fun fail(code: Int, description: String, body: JsonObject = JsonObject()) = envelope(body, code, description)

    private fun denied(what: String) = fail(403, "$what is not open to this user")

    private fun envelope(body: JsonObject, code: Int, description: String) = body.put("StatusCode", code)
        .put("StatusMessage", STATUS_MESSAGES[code] ?: "Error").put("StatusDescription", description.ifEmpty { STATUS_MESSAGES[code] })
        .put("StatusOrigin", "StubGateway").put("DependencyTime", 0).put("ServiceTime", 0)

    companion object {
        /** The system property the app reads to replace scheme, host and port of every URL it names. */
        const val HOST_PROPERTY = "ulsinventory.host"
        const val GATEWAY_PATH = "/uls-mobile-gateway/"
        const val PAGE_SIZE = 50
        private const val TOKEN_LIFETIME_MS = 60 * 60 * 1000L
        private const val COUNT = 0
        private const val TAKE = 1
        private const val SCAN_AND_GO = 2
        private const val ONE_TIME_ORDER = 3
        private const val SUGGESTION = "Suggestion"
        private const val SAVE_ORDER = "Save Order"
        private const val A01 = "A01"
        private const val DEFAULT_VENDOR = "V-100"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val VIEWER_ROLES = setOf("Inventory Viewer", "Reports Viewer")
        private val PART_KEYS = listOf("SupplierPartNumber", "SapPartNumber", "AlternatePartNumber", "ManufacturerPartNumber")
        private val REFERENCE_KEYS = listOf("PoNumber", "FisherOrderNumber", "DeliveryNumber", "SystemOrderNumber", "RelNumber")
        private val STATUS_MESSAGES = mapOf(200 to "Success", 400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found")

        /** Access features in the order the app reads them by position (index 5 receive, 6 count, 7 scan & go, 11 take, ...). */
        private val FEATURES = listOf("REPLENISH", "REPLENISH.EDIT_QTY", "REPLENISH.SUBMIT", "STOCK.EDIT_ROP_MAX", "REPLENISH.RUN", "RECEIVE",
            "STOCK.OPENSTOCK", "STOCK.ADHOC", "RECEIVE.REVIEW", "REPLENISH.REQ_APP", "REPLENISH.DELETE", "STOCK.DISBURSE", "RECEIVE.ITEMS", "STOCK")

        private val STOCKROOM_DEFAULTS = jobj("ZeroQohFlag" to false, "AdminBuyStockroom" to "false", "DefaultMasterPO" to "", "EmailApprover" to "",
            "EmailRequester" to "", "EnrollmentRequired" to "false", "FundTracked" to "false", "OrderCorrectionsCount" to 0, "OrderEnabled" to "true",
            "ReleaseNumberAutoGenerated" to "false", "SendScanOrderEmails" to false, "StockroomName" to "", "TakeStockEnabled" to "true",
            "EdiToCustErp" to false, "EdiGoodsReceipt" to "", "ReqInfo" to JsonArray())
        private val ACCOUNT_DEFAULTS = jobj("AllowAdhocAccountOverrideFlag" to false, "DefaultReplenPoNum" to "", "DefaultReplenRelNum" to "",
            "DefaultStockPoNum" to "", "DefaultStockRelNum" to "", "BackorderFlag" to false, "ScanQuoteFlag" to false, "PlaceOrderFlag" to true,
            "SendEmailFlag" to false, "AttentionLine" to "", "Email" to "", "StockroomDisbursementRFR" to false, "NonStockroomDisbursementRFR" to false,
            "ReplenishmentRFR" to false)
        private val CSD_DEFAULTS = jobj("Label" to "", "DefaultValue" to "", "Mask" to "", "RegExPattern" to "", "Example" to "", "MaxValue" to "",
            "MinValue" to "", "Length" to 0, "DecimalLength" to 0, "Sequence" to 0, "UseIndicator" to "", "ValidValues" to JsonArray(),
            "UserValue" to "", "UserValues" to JsonArray(), "Required" to false)
        private val STOCKROOM_PO_DEFAULTS = jobj("MasterPo" to "", "EnrollmentRequired" to false, "FundTracked" to false, "TakeStockEnabled" to true,
            "OrderEnabled" to true, "ReleaseNumberAutoGenerated" to false, "TakeStockDefault" to false, "ReplenishDefault" to false, "UserEnrolled" to true)
        private val SUPPLIER_PO_DEFAULTS = jobj("MasterPo" to "", "VendorNo" to "", "VendorName" to "", "ReplenishDefault" to false)
        private val ITEM_DEFAULTS = jobj("AlternatePartNumber" to "", "Consigned" to false, "ConvFactor" to 0, "ItemAttribute" to "",
            "ExtendedPartDescription" to "", "Description" to "", "ItemLevelQuar" to false, "LotControlled" to false, "ManufacturerPartNumber" to "",
            "Max" to 0, "Rop" to 0, "SapPartNumber" to "", "SupplierPartNumber" to "", "UomAlternate" to "", "UomStandard" to "EA", "Bin" to "",
            "PartComment" to "")
        private val LOT_DEFAULTS = jobj("LotExpDate" to "", "LotLevelQuar" to false, "LotNumber" to "", "LotQty" to 0)
        private val HEADER_DEFAULTS = jobj("ServiceType" to "", "FromStockroom" to "", "FromStockroomName" to "", "OrderType" to "",
            "FisherWarehouse" to "", "AccountNumber" to "", "LastUpdatedDate" to "", "OrderNumber" to "", "PurchashOrderNumber" to "",
            "ReleaseNumber" to "", "SupplierName" to "", "Supplier" to "", "VendorNumber" to "", "VendorName" to "", "Requisitioner" to "",
            "Analyst" to "", "PurchaseGroup" to "", "VendorCategory" to "", "EdiToCustErp" to false, "Csd" to JsonArray(), "ErrorType" to "",
            "ErrorMessage" to "")
        private val ORDER_DEFAULTS = jobj("AccountNumber" to "", "DeliveryNumber" to "", "ErrorMessage" to "", "ErrorType" to "",
            "FisherOrderNumber" to "", "OrderDate" to "", "OrderStatus" to "O", "OrderType" to "", "PoNumber" to "", "RelNumber" to "",
            "SupplierName" to "", "SystemOrderNumber" to "", "Picklist" to false, "IBSHold" to "", "IBSHoldToolTip" to "", "Pending" to false,
            "PendingToolTip" to "")

        private val serverLog = Logger.getLogger(MockWebServer::class.java.name)

        /** Starts a gateway on 127.0.0.1 (a free port) seeded from [seedFile], and points [HOST_PROPERTY] at it. */
        @JvmStatic
        @JvmOverloads
        fun start(seedFile: File = defaultSeedFile()): StubGateway {
            serverLog.level = Level.WARNING
            val gateway = StubGateway(JsonParser.parseString(seedFile.readText()).asJsonObject)
            gateway.server.dispatcher = gateway.dispatcher
            gateway.server.start(InetAddress.getByName("127.0.0.1"), 0)
            gateway.url = "http://127.0.0.1:${gateway.server.port}"
            System.setProperty(HOST_PROPERTY, gateway.url)
            return gateway
        }

        /** stubs/gateway-seed.json, looked up from the working directory upwards. */
        private fun defaultSeedFile(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                File(dir, "stubs/gateway-seed.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            throw FileNotFoundException("stubs/gateway-seed.json not found above ${System.getProperty("user.dir")}")
        }
    }
}

// -------------------------------------------------------------------- Gson tree helpers

private fun JsonObject.s(key: String): String {
    val e = get(key)
    return if (e == null || e.isJsonNull) "" else if (e.isJsonPrimitive) e.asString else e.toString()
}

private fun JsonObject.i(key: String): Int =
    (get(key) as? JsonPrimitive)?.let { p -> runCatching { p.asInt }.recoverCatching { p.asDouble.toInt() }.getOrDefault(0) } ?: 0

private fun JsonObject.d(key: String): Double = (get(key) as? JsonPrimitive)?.let { runCatching { it.asDouble }.getOrDefault(0.0) } ?: 0.0

private fun JsonObject.b(key: String): Boolean =
    (get(key) as? JsonPrimitive)?.let { if (it.isBoolean) it.asBoolean else it.asString.equals("true", true) } ?: false

private fun JsonObject.o(key: String): JsonObject? = get(key) as? JsonObject

/** The array under [key], added empty when missing. */
private fun JsonObject.a(key: String): JsonArray = get(key) as? JsonArray ?: JsonArray().also { add(key, it) }

private fun JsonObject.objs(key: String): List<JsonObject> = a(key).objs()

private fun JsonArray.objs(): List<JsonObject> = filterIsInstance<JsonObject>()

private fun JsonObject.put(key: String, value: Any?): JsonObject {
    add(key, toJson(value))
    return this
}

/** A deep copy in which every key of [defaults] that is missing or null takes the default's value. */
private fun JsonObject.withDefaults(defaults: JsonObject): JsonObject {
    val copy = deepCopy()
    for ((k, v) in defaults.entrySet()) if (!copy.has(k) || copy.get(k).isJsonNull) copy.add(k, v.deepCopy())
    return copy
}

private fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().also { array -> value.forEach { array.add(toJson(it)) } }
    else -> JsonPrimitive(value.toString())
}

private fun jobj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { o.put(it.first, it.second) } }
