package tv.tou.android.domain.mock.models

/**
 * A backend call that the easter egg can switch to a mocked response: the API it belongs to, the
 * endpoint it calls, and the preference keys its switch and chosen response are kept under.
 */
enum class MockCallType(val apiName: String, val mockEndPoint: String) {
    HOME("catalog", "v2/gem/home"),
    BROWSE("catalog", "v2/gem/browse"),
    CATCHUP("catalog", "v2/gem/catchup"),
    CATEGORY("catalog", "v2/gem/category"),
    COLLECTION("catalog", "v2/gem/collection"),
    SECTION("catalog", "v2/gem/section"),
    SOLSARO("catalog", "v2/gem/solsaro"),
    SHOW("catalog", "v2/gem/show"),
    SEARCH("catalog", "v2/gem/search"),
    LIVE("catalog", "v2/gem/live"),
    LIVE_EVENT("catalog", "v2/gem/liveevent"),
    SETTINGS("catalog", "v1/gem/settings"),
    MY_LINEUP("profiling", "v2/gem/mylineup"),
    MY_VIEWS("profiling", "v2/gem/myviews"),
    MY_FAVORITES("profiling", "v2/gem/myfavorites"),
    IN_APP_MESSAGE("profiling", "v2/gem/appmessage"),
    MY_ACCOUNT("id", "v3/accounts/me"),
    SUBSCRIPTION("subscription", "v2/gem/subscribe");

    val isCallMockKey: String get() = "isCallMock_$name"

    val mockCallResponseKey: String get() = "mockCallResponse_$name"
}
