// Page side of the in-app browser's site flows. ScriptExecutor injects this file into the app's page, then runs
//   new Okta.Script(title, actions, errorHandler, callbackUri, Okta.Dom(name, window, options)).execute(document, window, done)
// Each action names a page element (selector) and what to do with it: fill it with the user's username or password
// (value "username" / "password"), click it, or submit it. The credentials come from the org's callback URI as {u, p}.
var Okta = window.Okta || {};

Okta.Dom = function (name, win, options) {
    return {
        name: name,
        options: options,
        find: function (selector) {
            return win.document.querySelector(selector);
        }
    };
};

Okta.Script = function (title, actions, errorHandler, callbackUri, dom) {
    this.title = title;
    this.actions = actions;
    this.errorHandler = errorHandler;
    this.callbackUri = callbackUri;
    this.dom = dom;
};

Okta.Script.prototype.execute = function (document, window, done) {
    var script = this;
    var request = new XMLHttpRequest();
    request.open('GET', script.callbackUri);
    request.withCredentials = true;
    request.onload = function () {
        if (request.status !== 200) {
            script.errorHandler('No credentials for this app: ' + request.status);
            return;
        }
        var credentials = JSON.parse(request.responseText);
        script.actions.forEach(function (action) {
            var element = script.dom.find(action.selector);
            if (!element) {
                script.errorHandler('No element ' + action.selector);
            } else if (action.type === 'fill') {
                element.value = action.value === 'password' ? credentials.p : credentials.u;
            } else if (action.type === 'click') {
                element.click();
            } else if (action.type === 'submit') {
                element.submit();
            }
        });
        if (done) {
            done();
        }
    };
    request.onerror = function () {
        script.errorHandler('Could not reach ' + script.callbackUri);
    };
    request.send();
};

window.Okta = Okta;
