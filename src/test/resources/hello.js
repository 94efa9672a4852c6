console.log("hello from file");
