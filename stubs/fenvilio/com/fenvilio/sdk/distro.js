// Stand-in for the A/B testing vendor's JavaScript package (its distro.js, not to be had here), which
// com.fenvilio.sdk.Fenvilio reads from the class path beside its class (com/fenvilio/sdk/distro.js) and
// runs: only the calls that the client makes, on the visitor's session that the client keeps; nothing
// is sent. For each agent (a test) it assigns the visitor one treatment, kept in the session so the
// visitor sees the same one again; a goal credits its value to every agent the visitor was assigned to
// and adds it to the session's totals; exec answers a request of agent ("a") and goal ("g", value "v")
// items in one response.
var g = (function () { return this; })();
g.__callbacks__ = {};

var Fenvilio = (function () {
    var VERSION = '1.0.0';
    var TREATMENTS = ['A', 'B'];

    function readSession() {
        var session = JSON.parse(harness.sess_get() || '{}');
        session.treatments = session.treatments || {};
        session.rewards = session.rewards || {};
        return session;
    }

    function ClientApi(args) {
        this.traits = (args && args.traits) || [];
    }

    ClientApi.prototype.version = function () {
        return VERSION;
    };

    /** The agents the visitor has been assigned to, keyed "0", "1", ... */
    ClientApi.prototype.listAgents = function () {
        var list = {};
        Object.keys(readSession().treatments).forEach(function (agent, i) { list[i] = agent; });
        return list;
    };

    /** The visitor's treatment of [agent]: the one already assigned ("s", sticky), else one drawn at random ("r"). */
    ClientApi.prototype.select = function (session, agent) {
        var code = session.treatments[agent];
        var policy = 's';
        if (code === undefined) {
            code = TREATMENTS[Math.floor(Math.random() * TREATMENTS.length)];
            session.treatments[agent] = code;
            policy = 'r';
        }
        return { a: agent, c: code, p: policy, md: {} };
    };

    /** Credits [value] of [goal] to each agent the visitor was assigned to, and adds it to the goal's total. */
    ClientApi.prototype.reward = function (session, goal, value) {
        session.rewards[goal] = (session.rewards[goal] || 0) + value;
        var credits = Object.keys(session.treatments).map(function (agent) { return { a: agent, v: value }; });
        return { g: goal, rs: credits };
    };

    ClientApi.prototype.do_exec = function (request) {
        var api = this;
        var session = readSession();
        var items = request.map(function (item) {
            return item.a !== undefined ? api.select(session, item.a)
                : api.reward(session, item.g, item.v === undefined ? 1 : item.v);
        });
        harness.sess_set(JSON.stringify(session));
        return { items: items, traits: this.traits };
    };

    return { ClientApi: ClientApi };
})();

harness.setLoaded(true);
